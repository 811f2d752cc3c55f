package com.seltenix.organize.lrc;

import com.seltenix.organize.topicset.Topic;

/**
 * <code>LRCNotAllTopicsCreatedEvent</code> represents an event that indicates
 * not all topics specified by the classification categories were created
 * during the LRC process. 
 * 
 *
 * @see LRCEventListener
 */
public class LRCNotAllTopicsCreatedEvent extends LRCWarningEvent {
    private Topic[] _createdTopics;
/**
 * Constructs a new <code>LRCNotAllTopicsCreatedEvent</code> instance.
 *
 * @param source An <code>Object</code> which fired the event.
 * @param createdTopics An array of <code>Topic</code> instances.
 */
public LRCNotAllTopicsCreatedEvent(Object source, Topic[] createdTopics) {
    // The array is kept as given, not copied, so later changes to it show through the getter.
    super(source);
    _createdTopics = createdTopics;
}
    
    /**
     * Retrieves the array of topics created during the LRC operation.
     *
     * @return The array of topics created during the LRC operation.
     *
     * @see Topic
     */
    public Topic[] getCreatedTopics() {
        return _createdTopics;
    }
}
