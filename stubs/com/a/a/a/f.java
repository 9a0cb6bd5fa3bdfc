// Stand-in for the shrunk Guava Objects (com.google.common.base.Objects / MoreObjects.toStringHelper).
package com.a.a.a;

import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;

/**
 * Hands on to Guava's Objects and MoreObjects.
 */
public final class f {

    private f() {
    }

    /** Objects.equal. */
    public static boolean b(final Object a, final Object b) {
        return Objects.equal(a, b);
    }

    /** Objects.hashCode. */
    public static int hashCode(final Object... objects) {
        return Objects.hashCode(objects);
    }

    /** MoreObjects.toStringHelper. */
    public static a B(final Object self) {
        return new a(MoreObjects.toStringHelper(self));
    }

    /**
     * Stand-in for MoreObjects.ToStringHelper.
     */
    public static final class a {

        private final MoreObjects.ToStringHelper helper;

        a(final MoreObjects.ToStringHelper helper) {
            this.helper = helper;
        }

        /** addValue(Object). */
        public a C(final Object value) {
            helper.addValue(value);
            return this;
        }

        /** addValue(long). */
        public a d(final long value) {
            helper.addValue(value);
            return this;
        }

        @Override
        public String toString() {
            return helper.toString();
        }
    }
}
