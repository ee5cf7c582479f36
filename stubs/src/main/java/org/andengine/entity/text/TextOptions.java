/* Stand-in for AndEngine's TextOptions: how lines line up, which only a renderer uses. */
package org.andengine.entity.text;

import org.andengine.util.adt.align.HorizontalAlign;

public class TextOptions
{
    public TextOptions(final HorizontalAlign pHorizontalAlign)
    {
    }
}
