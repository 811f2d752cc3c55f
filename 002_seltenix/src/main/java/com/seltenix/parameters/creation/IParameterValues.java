package com.seltenix.parameters.creation;

/**
 * This interface contains constants that are used to control the behavior of different parameters.
 */
public interface IParameterValues
{
    /**
     * These are matched without regard to case against getIconPosition to decide where the icon
     * and description are inserted.
     */
    public static final String iBeforeName = "Before";
    public static final String iAfterName  = "After";
    public static final String iCustomName = "ReplaceName";
}
