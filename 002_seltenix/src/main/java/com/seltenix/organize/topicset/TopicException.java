/*
 * Topic-level exception that passes an integer code and a message to OrganizeException.
 */
package com.seltenix.organize.topicset;

import com.seltenix.organize.OrganizeException;

public class TopicException extends OrganizeException
{
    public TopicException(int i, String s)
    {
        super(i, s);
    }
}
