/*
 * Subclass of jUPnP's Container that adds no fields; both constructors pass straight to the
 * superclass.
 */
package com.od.upnp.container;

/**
 * Base of the DIDL-Lite containers (object.container), on jUPnP's Container.
 */
public class ContainerItem extends org.jupnp.support.model.container.Container {

    public ContainerItem() {
    }

    /**
     * Copies the other container's fields, its class and resources included.
     */
    public ContainerItem(ContainerItem other) {
        super(other);
    }

}
