/*
 * Object pool whose create supplies new FireParticle instances for FireEmitter.
 */
package v01.MD.ad.fire;

import v01.MD.pool.ObjectPool;

public final class FireParticlePool extends ObjectPool {

    public FireParticlePool(final int numOfObjects) {
        super(numOfObjects);
    }

    @Override
    public final Object create() {
        return new FireParticle();
    }
}
