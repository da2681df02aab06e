/*
 * A fixed-size stack of reusable objects, filled through create() during construction so every
 * slot starts occupied.
 */
package v01.MD.pool;

import v01.MD.util.DebugLog;

/**
 * Abstract pool for reusing objects of a certain type, keeps a fixed amount of objects pooled.
 */
public abstract class ObjectPool<T>
{
    /**
     * Index of the last free item; -1 means empty, so available() returns top + 1.
     */
    private int top;
    public Object[] items;

    public ObjectPool(int size)
    {
        this.items = new Object[size];
        this.top = -1;
        fill();
    }

    public T obtain()
    {
        // Logs once fewer than 5 remain; when none remain it returns null rather than creating
        // more.
        if (1 + this.top < 5)
            DebugLog.log("Pool", "left < 5 " + getClass().getName());

        if (this.top >= 0) {
            T item = (T)this.items[(this.top--)];
            return item;
        }
        return null;
    }

    public final void release(T object) {
        // Objects released into a full pool are dropped, and no duplicate check is made, so each
        // object should be released once.
        if (this.top < this.items.length - 1) {
            this.items[++this.top] = object;
        }
    }

    private void fill()
    {
        for (int i = 0; i < this.items.length; i++)
        {
            release(create());
        }
    }

    public final int available()
    {
        return 1 + this.top;
    }

    public abstract T create();
}
