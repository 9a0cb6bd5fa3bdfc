/*
 * Wraps a possibly null Density so that it can be compared and hashed as a value.
 */
package com.draratro.csx.sagent.client.common.display;

public final class DensityHolder {
  private Density density;

  public DensityHolder(final Density density) {
    this.density = density;
  }

  @Override
  public final boolean equals(final Object object) {
    final boolean result;
    if (!(object instanceof DensityHolder)) {
      result = false;
    } else {
      final DensityHolder holder = DensityHolder.class.cast(object);
      // Identity comparison is enough for enum constants, and it treats two null densities as
      // equal.
      result = this.density == holder.density;
    }
    return result;
  }

  @Override
  public final int hashCode() {
    // A null density hashes to 0, which agrees with equals for two empty holders.
    return (this.density == null) ? 0 : this.density.hashCode();
  }

  public final Density getDensity() {
    return this.density;
  }
}
