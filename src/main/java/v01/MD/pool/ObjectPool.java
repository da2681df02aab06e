package v01.MD.pool;

import v01.MD.util.DebugLog;

/**
 * Abstract pool for reusing objects of a certain type, keeps a fixed amount of objects pooled.
 */
public abstract class ObjectPool<T>
{
    private int top;
    public Object[] items;

    /**
     * fill runs inside this constructor, so a subclass create must not rely on subclass fields,
     * which are not set yet.
     */
    public ObjectPool(int size)
    {
        this.items = new Object[size];
        this.top = -1;
        fillAll();
    }

    public T obtain()
    {
        // Warns when fewer than five remain before this take, but still hands out the object.
        if (1 + this.top < 5)
            DebugLog.log("Pool", "left < 5 " + getClass().getName());

        if (this.top >= 0) {
            T item = (T)this.items[(this.top--)];
            return item;
        }
        return null;
    }

    /**
     * Objects past capacity are dropped, so the pool never grows beyond its initial size.
     */
    public final void recycle(T object) {
        if (this.top < this.items.length - 1) {
            this.items[++this.top] = object;
        }
    }

    /** Same as recycle; the name most callers use. */
    public final void release(T object) {
        recycle(object);
    }

    /** Same as recycle. */
    public final void free(T object) {
        recycle(object);
    }

    /** Same as obtain. */
    public T acquire() {
        return obtain();
    }

    /** Same as obtain. */
    public T fill() {
        return obtain();
    }

    private void fillAll()
    {
        for (int i = 0; i < this.items.length; i++)
        {
            recycle(create());
        }
    }

    public final int available()
    {
        return 1 + this.top;
    }

    public abstract T create();
}
