/*
 * Subclass of jUPnP's Item with no fields of its own; each constructor passes its arguments
 * unchanged to the matching Item constructor.
 */
package com.od.upnp.item;

import org.jupnp.support.model.DIDLObject;
import org.jupnp.support.model.item.Item;

/**
 * Base of the DIDL-Lite items (object.item), on jUPnP's Item.
 */
public class DidlItem extends Item {

    public DidlItem() {
    }

    /**
     * All five values go to Item as given; clazz sets the class the item reports.
     */
    public DidlItem(String id, String parentID, String title, String creator, DIDLObject.Class clazz) {
        super(id, parentID, title, creator, clazz);
    }

    /**
     * Copies the other item's fields, its class and resources included.
     */
    public DidlItem(DidlItem other) {
        super(other);
    }

}
