package com.jaltatia.client.hds;

import java.util.Collection;
import java.util.Map;

/**
 * An HyperDocumentSchema element node
 */

public interface HDSElement extends HDSNode
{
    /**
     * The result of this call is a XML document listing the subtree of this 
     * element.
     * 
     * @param recursive Flag to indicate whether to traverse child elements 
     */
    @Override
    public String toXML(boolean recursive) throws HDSException;

    /**
     * We serialize a document (or element / subtree of document).
     * 
     * @param all if true: all tree elements will be serialized
     *            if false: only the leafs (elements with attributes and text)
     *            will be serialized
     * @see HDSDocument.serialize for more info about the returning map of this 
     *     method
     */
    public Map serialize(boolean all);

    /**
     * This is the child of this element.
     * @param path
     * @return The child element
     */
    public HDSNode getChild(String path) throws HDSException;

    /**
     * This is the child element of this element.
     * @param path
     * @return The child element
     */
    public HDSElement getElement(String path) throws HDSException;

    /**
     * This is the attribute of this element.
     * @param path
     * @return The child attribute
     */
    public HDSAttribute getAttribute(String path) throws HDSException;

    /**
     * Set the attribute if the attr exists, otherwise raise HDSException
     * @param name
     * @param value
     */
    public void  setAttrValue(String name, Object value) throws HDSException;

    /**
     * Check if the child attr exists, otherwise raise HDSException
     * @return The value of the child attribute
     */
    public String getAttrValue(String name) throws HDSException;

    /**
     * Appends a sub element or attribute to the element.
     */
    public void appendChild(HDSNode node) throws HDSException;

    /**
     * This will remove the child.
     * @param name Name of the child
     */
    public void removeChild(String name) throws HDSException;

    /**
     * This is the list of children (HDSNode).
     * @return The collection of children 
     */
    public Collection getChildren();
}
