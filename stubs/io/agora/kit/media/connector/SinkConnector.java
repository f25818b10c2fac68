// Stand-in for Agora's media kit demo module (io.agora.kit.media, not served): the link a captured frame passes through on its way to the engine.
package io.agora.kit.media.connector;

public interface SinkConnector<T> {
    /**
     * Gets one frame; returns the texture id to use from here on.
     */
    int onDataAvailable(T data);
}
