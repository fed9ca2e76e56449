/*
 * Carries a task id and an int decision code.
 */
package com.telrelix.huiproperty.model;

/**
 * EventBus message that a cancellation request of an inspection or patrol task was decided.
 */
public class ModelXunjianEvent {

    /**
     * Text, so match it against a task's id with equals.
     */
    private String id;
    /**
     * 3 approved, 4 rejected.
     */
    private int type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns 0 when never set, which matches neither decision.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
