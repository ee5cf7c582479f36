/* Stand-in for AndEngine's Text: an entity that keeps the text it shows. */
package org.andengine.entity.text;

import org.andengine.entity.Entity;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Text extends Entity
{
    private CharSequence mText;

    public Text(final float pX, final float pY, final Font pFont, final CharSequence pText, final VertexBufferObjectManager pVertexBufferObjectManager)
    {
        this(pX, pY, pFont, pText, new TextOptions(null), pVertexBufferObjectManager);
    }

    public Text(final float pX, final float pY, final Font pFont, final CharSequence pText, final TextOptions pTextOptions, final VertexBufferObjectManager pVertexBufferObjectManager)
    {
        // Size stays 0 by 0 here, while AndEngine's Text sizes itself to its laid-out text.
        super(pX, pY, 0, 0);
        mText = pText;
    }

    public CharSequence getText() { return mText; }
    public void setText(final CharSequence pText) { mText = pText; }
}
