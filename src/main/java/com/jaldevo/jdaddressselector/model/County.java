package com.jaldevo.jdaddressselector.model;

/**
 * 区县地址实体类.
 */
public class County
{
    /** id. */
    private long      id;

    /** 行政编号. */
    private String    code;

    /** 名称. */
    private String    name;

    /**
     * Gets the id.
     *
     * @return the id
     */
    public long getId()
    {
        // Returns 0 until setId is called. The setters store whatever they are given, including
        // null code or name and duplicate ids, with no validation.
        return id;
    }

    /**
     * Sets the id.
     *
     * @param id
     *        the new id
     */
    public void setId( long id )
    {
        this.id = id;
    }

    /**
     * Sets the code.
     *
     * @param code
     *        the new code
     */
    public void setCode( String code )
    {
        this.code = code;
    }

    /**
     * Gets the name.
     *
     * @return the name
     */
    public String getName()
    {
        return name;
    }

    /**
     * Sets the name.
     *
     * @param name
     *        the new name
     */
    public void setName( String name )
    {
        this.name = name;
    }
}
