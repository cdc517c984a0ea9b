/*
 * UPnP DIDL container for photo albums. The no-argument constructor tags it with the photoAlbum
 * class, while the copy constructor leaves the class to ContainerItem.
 */
package com.od.upnp.container;

import org.jupnp.support.model.DIDLObject;

/**
 * Photo album container (object.container.album.photoAlbum).
 */
public class PhotoAlbum extends ContainerItem {

    public static final DIDLObject.Class CLASS_PHOTO_ALBUM = new DIDLObject.Class("object.container.album.photoAlbum");

    public PhotoAlbum() {
        setClazz(CLASS_PHOTO_ALBUM);
    }

    public PhotoAlbum(ContainerItem container) {
        super(container);
    }

}
