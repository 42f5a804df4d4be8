/*
 * Plain data holder for one collected record, with its fields kept as public members and the
 * collected topic nested as a DreamLifeCircle.
 */
package com.galdevo.dreamschat.presentation.collection.entry;

import com.galdevo.dreamschat.entry.DreamLifeCircle;

public class CollectionWrapper {
    public int activated;
    public int collectId;
    public String collectTitle;
    public int collectType;
    public String createdDate;
    public int deleted;
    public int relationId;
    public DreamLifeCircle topic;
    public String updatedDate;
    public int userId;
}
