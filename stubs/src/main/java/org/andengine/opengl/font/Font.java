/* Stand-in for AndEngine's Font: a typeface at a size and colour; with no renderer nothing is drawn. */
package org.andengine.opengl.font;

public class Font
{
    Font()
    {
    }

    public void load()
    {
    }
}
