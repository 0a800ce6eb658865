// Stand-in for AndEngine (a whole game engine not served by any registry): no OpenGL and no drawing.
package org.andengine.entity;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.color.Color;

/**
 * Keeps an entity's position, rotation, scale, tree links and modifiers as plain fields and lists,
 * advances modifiers and then children on each update, and maps points through scale, rotation and
 * position up the parent chain, with none of AndEngine's drawing, culling, update handlers or
 * ignore-update flag.
 */
public class Entity implements IEntity {
    protected float mX, mY;
    protected float mRotation;
    protected float mRotationCenterX, mRotationCenterY;
    protected float mScaleX = 1f, mScaleY = 1f;
    protected float mScaleCenterX, mScaleCenterY;
    private boolean mVisible = true;
    private Color mColor = Color.WHITE;
    private int mTag;
    private IEntity mParent;
    private final List<IEntity> mChildren = new ArrayList<>();
    private final List<IEntityModifier> mModifiers = new ArrayList<>();

    public Entity() {
    }

    public Entity(float x, float y) {
        mX = x;
        mY = y;
    }

    @Override public float getX() { return mX; }
    @Override public float getY() { return mY; }
    @Override public void setPosition(float x, float y) { mX = x; mY = y; }

    @Override public float getRotation() { return mRotation; }
    @Override public void setRotation(float degrees) { mRotation = degrees; }

    @Override public float getScaleX() { return mScaleX; }
    @Override public float getScaleY() { return mScaleY; }
    @Override public void setScaleX(float scaleX) { mScaleX = scaleX; }
    @Override public void setScaleY(float scaleY) { mScaleY = scaleY; }
    @Override public void setScale(float scale) { mScaleX = scale; mScaleY = scale; }
    @Override public void setScale(float scaleX, float scaleY) { mScaleX = scaleX; mScaleY = scaleY; }
    @Override public void setScaleCenter(float x, float y) { mScaleCenterX = x; mScaleCenterY = y; }

    @Override public boolean isVisible() { return mVisible; }
    @Override public void setVisible(boolean visible) { mVisible = visible; }

    @Override public Color getColor() { return mColor; }
    /**
     * This stub stores the passed Color object itself, and each new entity starts out holding the
     * shared Color.WHITE; AndEngine instead copies the components into the entity's own Color, so
     * later changes to the passed object don't reach the entity.
     */
    @Override public void setColor(Color color) { mColor = color; }

    @Override public int getTag() { return mTag; }
    @Override public void setTag(int tag) { mTag = tag; }

    @Override public IEntity getParent() { return mParent; }
    @Override public void setParent(IEntity parent) { mParent = parent; }
    @Override public int getChildCount() { return mChildren.size(); }
    @Override public IEntity getChildByIndex(int index) { return mChildren.get(index); }

    /** Ignores null; an entity that already has a parent must be detached first. */
    @Override
    public void attachChild(IEntity child) {
        if (child == null) return;
        if (child.getParent() != null) {
            throw new IllegalStateException("Entity already has a parent: " + child);
        }
        mChildren.add(child);
        child.setParent(this);
    }

    /** Returns false for null or for an entity that is not a child of this one. */
    @Override
    public boolean detachChild(IEntity child) {
        if (child == null || !mChildren.remove(child)) return false;
        child.setParent(null);
        return true;
    }

    @Override public void registerEntityModifier(IEntityModifier modifier) { if (modifier != null) mModifiers.add(modifier); }
    @Override public boolean unregisterEntityModifier(IEntityModifier modifier) { return mModifiers.remove(modifier); }
    @Override public void clearEntityModifiers() { mModifiers.clear(); }

    @Override
    public void onUpdate(float secondsElapsed) {
        if (!mModifiers.isEmpty()) {
            for (IEntityModifier modifier : new ArrayList<>(mModifiers)) {
                if (!mModifiers.contains(modifier)) continue;
                modifier.onUpdate(secondsElapsed, this);
                if (modifier.isFinished()) mModifiers.remove(modifier);
            }
        }
        if (!mChildren.isEmpty()) {
            for (IEntity child : new ArrayList<>(mChildren)) child.onUpdate(secondsElapsed);
        }
    }

    @Override
    public float[] convertLocalToSceneCoordinates(float x, float y) {
        // Scale about the scale centre, rotate about the rotation centre, then move to the position.
        float px = mScaleCenterX + (x - mScaleCenterX) * mScaleX;
        float py = mScaleCenterY + (y - mScaleCenterY) * mScaleY;
        if (mRotation != 0f) {
            double r = Math.toRadians(mRotation);
            float cos = (float) Math.cos(r), sin = (float) Math.sin(r);
            float dx = px - mRotationCenterX, dy = py - mRotationCenterY;
            px = mRotationCenterX + dx * cos - dy * sin;
            py = mRotationCenterY + dx * sin + dy * cos;
        }
        px += mX;
        py += mY;
        return mParent == null ? new float[] {px, py} : mParent.convertLocalToSceneCoordinates(px, py);
    }

    @Override
    public float[] convertSceneToLocalCoordinates(float x, float y) {
        float[] p = mParent == null ? new float[] {x, y} : mParent.convertSceneToLocalCoordinates(x, y);
        float px = p[0] - mX, py = p[1] - mY;
        if (mRotation != 0f) {
            double r = Math.toRadians(-mRotation);
            float cos = (float) Math.cos(r), sin = (float) Math.sin(r);
            float dx = px - mRotationCenterX, dy = py - mRotationCenterY;
            px = mRotationCenterX + dx * cos - dy * sin;
            py = mRotationCenterY + dx * sin + dy * cos;
        }
        px = mScaleX == 0f ? mScaleCenterX : mScaleCenterX + (px - mScaleCenterX) / mScaleX;
        py = mScaleY == 0f ? mScaleCenterY : mScaleCenterY + (py - mScaleCenterY) / mScaleY;
        return new float[] {px, py};
    }
}
