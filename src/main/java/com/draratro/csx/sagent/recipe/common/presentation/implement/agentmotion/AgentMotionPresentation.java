package com.draratro.csx.sagent.recipe.common.presentation.implement.agentmotion;

import com.google.common.base.MoreObjects;
import com.draratro.csx.sagent.recipe.common.presentation.implement.BasePresentation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A class representing a presentation that an agent's motion has to be performed.
 */
public class AgentMotionPresentation extends BasePresentation {
    
    /** The list of agent motions */
    private List<AgentMotion> mMotionList = new ArrayList<AgentMotion>();

    /**
     * Default constructor.
     */
    public AgentMotionPresentation() {
    }

    /**
     * Constructor.
     * 
     * @param motions Agent motions
     */
    public AgentMotionPresentation(final AgentMotion... motions) {
        // Motions keep their argument order. A call with no arguments leaves the list empty.
        mMotionList.addAll(Arrays.asList(motions));
    }
    
    /**
     * Add to the list of agent motions.
     * 
     * @param motion Agent motion
     */
    public void addMotion(final AgentMotion motion) {
        // There is no check for null or duplicates, so the same motion can be added twice.
        mMotionList.add(motion);
    }

    /**
     * Get the list of agent motions.
     * 
     * @return The list of agent motions
     */
    public List<AgentMotion> getMotionList() {
        // This returns the stored list itself, so changes made by the caller show up in this
        // presentation.
        return mMotionList;
    }
    
    /*
     * (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this).addValue(mMotionList).toString();
    }

}
