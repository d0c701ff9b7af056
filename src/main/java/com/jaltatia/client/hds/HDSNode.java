package com.jaltatia.client.hds;

import java.util.Collection;

/**
 * Base interface for document nodes
 */
public interface HDSNode 
{
    /**
     * Constants to indicate node type
     */
    public final static int DOCUMENT_NODE = 0;
    /**
     * Node types are distinct plain values compared by equality, not bit flags like the HDSEvent
     * constants, so they cannot be combined.
     */
    public final static int ELEMENT_NODE = 1;
    /**
     * HDSAttribute adds only a value on top of HDSNode and has no child accessors, unlike
     * HDSElement.
     */
    public final static int ATTRIBUTE_NODE = 2;
    
    /**
     * This is the node type of this node.
     */
    public int getType();
    
    /**
     * Has this node been invalidated.
     */
    public boolean isValid();
    
    /**
     * Obtain the document to which this node belongs
     */
    public HDSDocument getDocument();

    /**
     * Access the path associated with this element or attribute
     * 
     * @return the full path 
     */
    public String getPath();

    /**
     * Used to query the name of this element
     * @return the element name
     */
    public String getName();

    /**
     * Get the parent
     */
    public HDSElement getParent();
    
    /**
     * Flag indicates whether this node is schema permitted read only
     * operations (as opposed to read/write)
     * 
     * @return read only status
     */
    public boolean isReadOnly();

    /**
     * Setting a user object 
     */
    public void setUserObject(Object userObject);

    /**
     * Getting the user object
     */
    public Object getUserObject();

    /**
     * Remove this node from the tree
     */
    public void removeNode() 
    throws HDSException;
    
    /**
     * Add a listener to this node.
     * @param type
     * @param listener
     */
    public void addListener(int type, HDSEventListener listener);

    /**
     * Remove the listener from this node
     * @param listener
     */
    public void removeListener(HDSEventListener listener) throws HDSException;
    
    /**
     * Check if the node has the listener associated.
     * @param listener
     * @return true if it has, false otherwise
     */
    public boolean hasListener(HDSEventListener listener);

    /**
     * Returned string is the name of the element or the name and value
     */
    @Override
    public String toString();
    
    /**
     * Collection of listeners
     */
    public Collection getListeners();
    
    /**
     * Return this subtree as an XML document
     * @param all determines whether or not to recurse
     */
    public String toXML(boolean all) throws HDSException;
}
