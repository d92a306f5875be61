package com.ralrelio.component.base.model.event;

import java.util.Set;

/**
 * Posted by TaskRedDotManager when red-dot counts changed; badgeSet holds the changed
 * TaskRedDotManager.RedDotType values, which every red-dot type name (Badge, BadgeType, Type,
 * TaskType) also stands for.
 */
public class BadgeEvent {
    public final Set badgeSet;

    public BadgeEvent(Set badgeSet) {
        this.badgeSet = badgeSet;
    }
}
