// Stand-in for the dragon mod's model part accessor, implemented by the stand-in ModelPart.
package com.github.kay9.dragonmounts.accessors;

public interface ModelPartAccess
{
    void setRenderScale(float x, float y, float z);
}
