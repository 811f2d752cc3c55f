/*
 * Subclass of TopicException that Topicset declares on removeTopic and findTopic.
 */
package com.seltenix.organize.topicset;

public class TopicNotFoundException extends TopicException
{
    public TopicNotFoundException(int i, String s)
    {
        super(i, s);
    }
}
