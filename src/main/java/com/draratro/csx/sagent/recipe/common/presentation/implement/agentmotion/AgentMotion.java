package com.draratro.csx.sagent.recipe.common.presentation.implement.agentmotion;

import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;
import com.google.common.base.Preconditions;
import com.draratro.csx.sagent.common.util.common.Transportable;

/**
 * A class representing that an agent's motion has to be performed.
 */
public class AgentMotion implements Transportable {

    /** Motion Id */
    private final String mMotionId;

    /** Delay of starting motion (in milliseconds) */
    private final long mStartDelayMillis;

    /** Movie Id */
    private final String mMovieId;

    /** Delay of starting movie (in milliseconds) */
    private final long mMovieStartDelayMillis;

    /**
     * Constructor.
     * 
     * @param motionId Motion Id
     */
    public AgentMotion(final String motionId) {
        // With only a motion id, both delays are 0 and there is no movie.
        this(motionId, 0L, null, 0L);
    }

    /**
     * Constructor.
     * 
     * @param motionId Motion Id
     * @param startDelayMillis Starting delay
     */
    public AgentMotion(final String motionId, final long startDelayMillis) {
        // The movie id is null and its delay is 0.
        this(motionId, startDelayMillis, null, 0L);
    }

    /**
     * Constructor.
     * 
     * @param motionId Motion Id
     * @param startDelayMillis Starting delay
     * @param movieId Movie Id
     * @param movieStartDelayMillis Movie Starting delay
     */
    public AgentMotion(final String motionId, final long startDelayMillis, final String movieId, final long movieStartDelayMillis) {
        // Only the motion id is passed through Preconditions.checkNotNull. The movie id is stored as
        // given and may be null, as the shorter constructors pass.
        this.mMotionId = Preconditions.checkNotNull(motionId);
        this.mStartDelayMillis = startDelayMillis;
        this.mMovieId = movieId;
        this.mMovieStartDelayMillis = movieStartDelayMillis;
    }
    
    /**
     * Constructor.
     * 
     * @param motionId Motion Id
     * @param movieId Movie Id
     */
    public AgentMotion(final String motionId, final String movieId) {
        // Both delays default to 0.
        this(motionId, 0L, movieId, 0L);
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(final Object obj) {
        boolean equals = false;
        if (obj instanceof AgentMotion) {
            AgentMotion arg = (AgentMotion) obj;
            // All four fields take part in equality, so the same motion with a different delay is
            // a different value. Keep these fields in step with hashCode.
            equals = Objects.equal(this.mMotionId, arg.mMotionId)
                    && Objects.equal(this.mStartDelayMillis, arg.mStartDelayMillis)
                    && Objects.equal(this.mMovieId, arg.mMovieId)
                    && Objects.equal(this.mMovieStartDelayMillis, arg.mMovieStartDelayMillis);
        }
        return equals;
    }

    /**
     * Get motion Id.
     * 
     * @return Motion Id
     */
    public String getMotionId() {
        return mMotionId;
    }

    /**
     * Get movie Id.
     * 
     * @return Movie Id
     */
    public String getMovieId() {
        return mMovieId;
    }

    /**
     * Get movie start delay [msec].
     * 
     * @return start delay [msec]
     */
    public long getMovieStartDelayMillis() {
        return mMovieStartDelayMillis;
    }

    /**
     * Get starting delay (in milliseconds).
     * 
     * @return Starting delay
     */
    public long getStartDelayMillis() {
        return mStartDelayMillis;
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        // This must use the same four fields as equals, or equal motions could hash differently.
        return Objects.hashCode(mMotionId, mStartDelayMillis, mMovieId, mMovieStartDelayMillis);
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .addValue(mMotionId)
                .addValue(mStartDelayMillis)
                .addValue(mMovieId)
                .addValue(mMovieStartDelayMillis)
                .toString();
    }
}
