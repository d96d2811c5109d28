/*
 * Group row for an expandable list: string fields for the group plus a generic list of child
 * items. id and desc have setters but no getters here. The score fields stay strings as received,
 * so any arithmetic needs parsing first.
 */
package cn.zenteria.mobile.sunshine.remote.response.entity;

import java.util.List;
import cn.zenteria.mobile.comm.remote.response.Entity;

/**
 * Group row of an expandable list (a member card: key = card number, name = card name, desc = score) with its child items.
 */
public class ListEntity<T> extends Entity {

    private static final long serialVersionUID = 1L;
    /**
     * Server-side id, kept apart from the long _id inherited from Entity.
     */
    private String id;
    private String key;
    private String name;
    private String desc;
    /**
     * totalScore and backScore are null until set, not zero.
     */
    private String totalScore;
    private String backScore;
    /**
     * Null until setItems is called; getItems returns this same list instance, not a copy.
     */
    private List<T> items;

    public void setId(String id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(String totalScore) {
        this.totalScore = totalScore;
    }

    public String getBackScore() {
        return backScore;
    }

    public void setBackScore(String backScore) {
        this.backScore = backScore;
    }

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        this.items = items;
    }
}
