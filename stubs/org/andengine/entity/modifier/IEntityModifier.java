// Stand-in for AndEngine (a whole game engine not served by any registry): no OpenGL and no drawing.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.IModifier;

public interface IEntityModifier extends IModifier<IEntity> {
    interface IEntityModifierListener {
        void onModifierStarted(IModifier<IEntity> modifier, IEntity item);

        void onModifierFinished(IModifier<IEntity> modifier, IEntity item);
    }
}
