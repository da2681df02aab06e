/*
 * Keeps the list of on-screen messages. Each add method builds a FloatingText, places it 28 units
 * below the entries already in the list, starting at (10, 420), and appends it. The game thread
 * calls updateMessages each pass to advance fades and drop finished entries, and the renderer
 * calls drawMessages. Adds are ignored until draw layer 8 exists.
 */
package app.core;

import java.util.ArrayList;
import java.util.Iterator;

import v01.MD.draw.DrawManager;
import app.util.Vector2;

public final class MessageQueue {

    public static ArrayList<FloatingText> messages = new ArrayList<>();
    private static final Vector2 messageOrigin = new Vector2(10F, 420F);

    public MessageQueue() {
    }

    public static void addMessage(String text) {
        if (DrawManager.mapLayer8 != null) {
            FloatingText ft = new FloatingText(text, 420);
            // The offset comes from the current count, so with three messages the new one sits at
            // y = 420 - 84 = 336; positions are not recomputed when earlier entries are removed.
            ft.setPosition(messageOrigin.x, messageOrigin.y - messages.size() * 28);
            messages.add(ft);
        }
    }

    public static void addTimedMessage(String word, int i) {
        if (DrawManager.mapLayer8 != null) {
            FloatingText  floattext = new FloatingText(word, i);
            floattext.setPosition(messageOrigin.x, messageOrigin.y - 28 * messages.size());
            messages.add(floattext);
        }
    }

    /**
     * The flag is unboxed here, so a null flag throws NullPointerException.
     */
    public static void addFlaggedMessage(String word, Boolean flag) {
        if (DrawManager.mapLayer8 != null) {
            FloatingText ft = new FloatingText(word, flag.booleanValue());
            ft.setPosition(messageOrigin.x, messageOrigin.y - messages.size() * 28);
            messages.add(ft);
        }
    }

    /**
     * The gem is switched on before positioning, so setPosition can place the icon after the text.
     */
    public static void addGemMessage(String text) {
        if (DrawManager.mapLayer8 != null) {
            FloatingText ft = new FloatingText(text, 180);
            ft.switchToGem();
            ft.setPosition(messageOrigin.x, messageOrigin.y - messages.size() * 28);
            messages.add(ft);
        }
    }

	/**
	 * Updates every message first, then removes the dead ones through the iterator, which avoids
	 * ConcurrentModificationException from removing during iteration.
	 */
	public static void updateMessages() {
        Iterator<FloatingText> floattextIterator = messages.iterator();
        while(floattextIterator.hasNext()) {
        	floattextIterator.next().update();
        }

        Iterator<FloatingText> floattextIterator2 = messages.iterator();
        while(floattextIterator2.hasNext()) {
        	FloatingText floattext = floattextIterator2.next();
        	if (floattext.dead) { floattextIterator2.remove(); }
        }
    }
    /**
     * Draws in insertion order, so older messages are queued before newer ones.
     */
    public static void drawMessages()
    {
        Iterator<FloatingText> floattextIterator = messages.iterator();
        while(floattextIterator.hasNext()) {
        	floattextIterator.next().draw();
        }
    }
}
