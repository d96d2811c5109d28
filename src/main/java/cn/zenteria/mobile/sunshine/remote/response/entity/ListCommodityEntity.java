package cn.zenteria.mobile.sunshine.remote.response.entity;

import java.util.List;

/**
 * Catalog group of an expandable list with its child items (brands).
 */
public class ListCommodityEntity<T> extends CatelogInfo {

    private static final long serialVersionUID = 1L;
    /**
     * The child rows under this catalog group; null until setItems is called.
     */
    private List<T> items;

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        this.items = items;
    }
}
