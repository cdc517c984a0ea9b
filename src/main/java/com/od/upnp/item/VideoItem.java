/*
 * UPnP DIDL item for videos, built either empty, from fields plus resources with the videoItem
 * class, or from an existing DidlItem without calling setClazz here.
 */
package com.od.upnp.item;

import java.util.Arrays;

import org.jupnp.support.model.DIDLObject;
import org.jupnp.support.model.Res;

/**
 * Video item (object.item.videoItem).
 */
public class VideoItem extends DidlItem {

    public static final DIDLObject.Class CLASS_VIDEO_ITEM = new DIDLObject.Class("object.item.videoItem");

    public VideoItem() {
        setClazz(CLASS_VIDEO_ITEM);
    }

    public VideoItem(String id, String parentID, String title, String creator, Res... resources) {
        super(id, parentID, title, creator, CLASS_VIDEO_ITEM);
        // An explicit null varargs array is skipped. Otherwise each Res is appended to the item's
        // resource list in the order given.
        if (resources != null)
            getResources().addAll(Arrays.asList(resources));
    }

    public VideoItem(DidlItem didlItem) {
        super(didlItem);
    }

}
