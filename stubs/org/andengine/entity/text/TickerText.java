// Stand-in for AndEngine (a whole game engine not served by any registry): no OpenGL and no drawing.
package org.andengine.entity.text;

import org.andengine.entity.Entity;

/** No text rendering: only an entity. */
public class TickerText extends Entity {
}
