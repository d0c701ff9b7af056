package com.jaltatia.client.hds;

import java.util.Map;

/**
 * An interface used to manage and alter the configuration document 
 */
public interface HDSDocument extends HDSElement
{
    /**
     * This method deserializes the given map into a list of elements on
     * in the document.  The format of the map is expected to be consistent
     * with the format produced by the "serialize" method.
     * 
     * @param parent - The relative location under which to descend
     * @param map - The map containing the document relative paths and values
     * @throws HDSException 
     */
    public void deSerialize(String parent, Map map) throws HDSException;

    /**
     * Serialize all elements into a map, with their names being the key and
     * there values me the value.
     * 
     * @param parent - The relative location under which to descend
     * @param all - if true, all nodes in the tree will be returned, if false only
     * leaf nodes (elements with a text value or attributes) are returned
     * @return The map containing the document relative paths and values
     */
    public Map serialize(String parent, boolean all);

    /**
     * Add a listener to the node at the given path of the document.
     * @param path
     * @param type
     * @param listener
     */
    public void addListener(String path, int type, HDSEventListener listener);

    /**
     * Remove the listener from the document.
     * @param path
     * @param listener
     */
    public void removeListener(String path, HDSEventListener listener) throws HDSException;

    /**
     * Check if the document has the listener associated for the node.
     * @param path
     * @param listener The listener to test for
     */
    public boolean hasListener(String path, HDSEventListener listener);

    /**
     * Create an element in the document
     * @param name - The path of the element being added
     * @return The element is created based off the last element in the path.
     */
    public HDSElement createElement(String name);

    /**
     * Returns the document id
     */
    public String getId();

}
