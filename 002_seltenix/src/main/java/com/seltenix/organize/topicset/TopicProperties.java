/*
 * Read-only view of a topic's name, author, annotation and query text, returned by
 * Topic.getProperties.
 */
package com.seltenix.organize.topicset;

public interface TopicProperties
{
    public String getName();

    public String getAuthor();

    public String getAnnotation();

    public String getQueryText();
}
