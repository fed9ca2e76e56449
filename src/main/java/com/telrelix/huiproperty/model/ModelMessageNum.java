/*
 * Message and alert counts plus an id and an int type; counts are strings, so an unset one is null
 * while an unset type is 0.
 */
package com.telrelix.huiproperty.model;

public class ModelMessageNum {
    /**
     * backlog and equipment_alarm are declared before the other fields, which follow the
     * equipment_alarm accessors; declaration order has no effect on behaviour.
     */
    private String backlog;
    private String equipment_alarm;

    public String getEquipment_alarm() {
        return equipment_alarm;
    }

    public void setEquipment_alarm(String equipment_alarm) {
        this.equipment_alarm = equipment_alarm;
    }

    private String id;
    private int type;
    private String interior;
    private String system;
    /**
     * count is a separate string from backlog, interior and system; nothing here sums them into
     * it.
     */
    private String count;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getBacklog() {
        return backlog;
    }

    public void setBacklog(String backlog) {
        this.backlog = backlog;
    }

    public String getInterior() {
        return interior;
    }

    public void setInterior(String interior) {
        this.interior = interior;
    }

    public String getSystem() {
        return system;
    }

    public void setSystem(String system) {
        this.system = system;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
