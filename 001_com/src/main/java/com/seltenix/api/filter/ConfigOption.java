package com.seltenix.api.filter;

/**
 * The ConfigOption class holds a configuration option made of a type,
 * a value and associated data.
 * 
 */
public class ConfigOption
{   
    /**
     * Type, value and data are stored as given; nothing here checks that they belong together.
     */
    private int    m_configOptionType;  // The type ID of config option.
    private int    m_configOptionValue; // The config option value.
    private Object m_configOptionData;  // Data containig  the config option.
    
    /**
     * Default Constructor.
     */
    public ConfigOption()
    {
        m_configOptionType  = 0;
        m_configOptionValue = 0;
        m_configOptionData  = null;
    }
    
    /**
     * Constructor builds a configuration option.
     * 
     * @param configOption  Option type.
     * @param configValue   Option value.
     * @param configData    Option data.
     */
    public ConfigOption(int configOption, int configValue, Object configData)
    {
        m_configOptionType  = configOption;
        m_configOptionValue = configValue;
        m_configOptionData  = configData;
    }
    
    /**
     * Sets the config option type.
     * 
     * @param type  A config option type.
     */
    public void setConfigOptionType(int type)
    {
        m_configOptionType = type;
    }
    
    /**
     * Returns the config option type.
     * 
     * @return The config option type.
     */
    public int getConfigOptionType()
    {
        return m_configOptionType;
    }
    /**
     * Sets the config option value.
     * 
     * @param value A config option value.
     */
    public void setConfigOptionValue(int value)
    {
        m_configOptionValue = value;
    }
    
    /**
     * Returns the config option value.
     * 
     * @return The config option value.
     */
    public int getConfigOptionValue()
    {
        return m_configOptionValue;
    }
    /**
     * Sets the config option data.
     * 
     * @param data  A config option data.
     */
    public void setConfigOptionData(Object data)
    {
        m_configOptionData = data;
    }
    
    /**
     * Returns the config option data.
     * 
     * @return The config option data.
     */
    public Object getConfigOptionData()
    {
        return m_configOptionData;
    }
}
