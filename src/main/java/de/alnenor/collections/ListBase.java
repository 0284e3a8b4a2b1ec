package de.alnenor.collections;

import java.util.ArrayList;

/**
 * A base class that holds a list of registered items.
 */
abstract public class ListBase {

	/**
	 * Created in the constructor and never reassigned, so it is never null.
	 */
	private ArrayList<Object> items;

	public ListBase() {
		items = new ArrayList<Object>();
	}

	/**
	 * Iterates all registered items.
	 * Nothing is done with the items yet.
	 */
	final public void iterateItems() {
		for(Object item : items) {
		}
	}
	
}
