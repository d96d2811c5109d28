package cn.zenteria.mobile.sunshine.remote.response.entity;

import java.util.List;
import cn.zenteria.mobile.comm.remote.response.Entity;

/**
 * Business group answer of getBusinessGroupInfo.do: its news list.
 */
public class GroupDynamicNews extends Entity {

    private static final long serialVersionUID = 1L;
    /**
     * There is no setter; only deserialization fills it, and it is null when the answer has no
     * list.
     */
    private List<GroupDynamicNewsInfo> news;

    public List<GroupDynamicNewsInfo> getNews() {
        return news;
    }
}
