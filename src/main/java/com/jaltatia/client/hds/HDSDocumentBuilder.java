package com.jaltatia.client.hds;

import com.jaltatia.client.hds.impl.HDSDocumentImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * This class implements a singleton in order to maintain a strict list of
 * documents
 */
public class HDSDocumentBuilder
{
    /**
     * Keyed by document id and only touched inside the synchronized methods, which keeps each id
     * mapped to one document.
     */
    Map _items = new HashMap();

    /**
     * Created when the class loads, so getInstance() needs no locking.
     */
    static HDSDocumentBuilder _instance = new HDSDocumentBuilder();
    
    /**
     * Private constructor to use singleton pattern
     */
    private HDSDocumentBuilder() {
    }
    
    /**
     * Singleton
     */
    public static HDSDocumentBuilder getInstance() {
        return _instance;
    }
    
    /**
     * Create a new document
     */
    public synchronized HDSDocument newDocument(String id) throws HDSException
    {
        // The check and the put run under one lock, so two callers cannot both create the same id.
        if (getDocument(id) != null) {
            throw new HDSException("newDocument(): document with id " + id + " already exists!");
        }
        HDSDocument doc = new HDSDocumentImpl(id);
        _items.put(id, doc);
        return doc;
    }

    /**
     * Get the HDS document referenced by the id
     */
    public synchronized HDSDocument getDocument(String id)
    {
        return (HDSDocument) _items.get(id);
    }

    /**
     * Remove the document referenced by the id
     */
    public synchronized void removeDocument(String id)
            throws HDSException
    {
        // An unknown id is reported rather than silently ignored.
        if (getDocument(id) == null) {
            throw new HDSException("removeDocument(): document with id " + id + " does not exist!");
        }
        _items.remove(id);
    }
    
}
