/*
 * Exposes, as public constants, the styleable attribute arrays and attribute indexes from which
 * the ECG grid and trace views read their colours and wave width.
 */
package styleable;

import com.nordador.bring.R;

/**
 * The ECG views' styleable attributes, declared in res/values/attrs.xml.
 */
public final class StyleableAttrs {
    /**
     * Each int[] is a set passed to obtainStyledAttributes, and each int after it is one
     * attribute's position in the resulting TypedArray.
     */
    public static final int[] EcgGrid = R.styleable.EcgGrid;
    public static final int EcgGrid_smallGridColor = R.styleable.EcgGrid_smallGridColor;
    public static final int EcgGrid_gridColor = R.styleable.EcgGrid_gridColor;
    public static final int EcgGrid_largeGridColor = R.styleable.EcgGrid_largeGridColor;
    public static final int[] EcgView = R.styleable.EcgView;
    public static final int EcgView_waveColor = R.styleable.EcgView_waveColor;
    public static final int EcgView_waveWidth = R.styleable.EcgView_waveWidth;
    public static final int EcgView_cursorColor = R.styleable.EcgView_cursorColor;
}
