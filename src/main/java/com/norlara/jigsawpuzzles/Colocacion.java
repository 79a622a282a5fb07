/*
 * Computes where a moving piece view goes next to a fixed piece and returns its top-left position
 * as a Point, taken from the fixed view's edges. The first four methods switch on the moving
 * view's Integer tag to align it by top, bottom, centre or side while overlapping the pieces by
 * valor. The _1 methods ignore tags and offset straight from one edge. The _3 methods step one to
 * three multiples of valor chosen by the tag. A tag with no case returns (0, 0).
 */
package com.norlara.jigsawpuzzles;

import android.graphics.Point;
import android.view.View;

/**-
 * <p>
 *  This class serves to locate the pieces in their correct position
 * </p>
 */
class Colocacion {


    /**-
     * <p>
     * Position of the moving piece to the left of the fixed one, by the shape tag of the moving piece.
     * </p>
     */

    Point getColoca_izquierda (View movil, View fija, int valor){

        Point coordinates = new Point();

        // Unboxing throws if the tag is null or not an Integer. Tags 3, 7, 9 and 13 have no case
        // here and leave the point at (0, 0).
        switch ((int)movil.getTag()){

            case 0:
            case 1:
            case 2:
                // The moving piece's right edge lands valor pixels inside the fixed piece. With
                // fixed left 200, moving width 120 and valor 20, x is 100 and the pieces overlap
                // by 20 with tops aligned.
                coordinates.x = fija.getLeft()-movil.getWidth()+(valor);
                coordinates.y = fija.getTop();
                break;

            case 4:
            case 6:
                coordinates.x = fija.getLeft()-movil.getWidth()+(valor);
                // The taller moving piece is centred vertically. Heights 140 and 100 give a buffer
                // of 40 and y = top - 20; an odd difference is truncated toward zero.
                int buffer1 = (movil.getHeight()-fija.getHeight());
                coordinates.y = fija.getTop()-(buffer1/2);
                break;

            case 5:
            case 8:
                coordinates.x = fija.getLeft()-movil.getWidth()+(valor);
                // Here the fixed piece is the taller one, so the moving piece is pushed down by
                // half the height difference.
                int buffer2 = (fija.getHeight()-movil.getHeight());
                coordinates.y = fija.getTop()+(buffer2/2);
                break;

            case 10:
            case 11:
            case 12:
                coordinates.x = fija.getLeft()-movil.getWidth()+(valor);
                // Bottom edges are aligned instead of tops.
                coordinates.y = fija.getBottom()-movil.getHeight();
                break;
        }

        return coordinates;
    }

    /**-
     * <p>
     * Position of the moving piece to the right of the fixed one, by the shape tag of the moving piece.
     * </p>
     */
    Point getColoca_derecha (View movil, View fija, int valor){

        Point coordinates = new Point();

        // Tags 0, 4, 8 and 10 have no case here and give (0, 0).
        switch ((int)movil.getTag()){
            case 1:
            case 2:
            case 3:
                // The moving left edge starts valor pixels inside the fixed right edge, so right
                // 320 and valor 20 give x = 300.
                coordinates.x = fija.getRight()-(valor);
                coordinates.y = fija.getTop();
                break;
            case 5:
            case 7:
                coordinates.x = fija.getRight()-(valor);
                int buffer1 = (fija.getHeight()-movil.getHeight());
                coordinates.y = fija.getTop()+(buffer1/2);
                break;
            case 6:
            case 9:
                coordinates.x = fija.getRight()-(valor);
                int buffer2 = (movil.getHeight()-fija.getHeight());
                coordinates.y = fija.getTop()-(buffer2/2);
                break;
            case 11:
            case 12:
            case 13:
                coordinates.x = fija.getRight()-(valor);
                coordinates.y = fija.getBottom()-movil.getHeight();
                break;

        }
        return coordinates;
    }

    /**-
     * <p>
     * Position of the moving piece below the fixed one, by the shape tag of the moving piece.
     * </p>
     */
    Point getColoca_abajo (View movil, View fija, int valor){

        Point coordinates = new Point();

        // Only tags 4 to 13 have cases. Every case overlaps the moving top with the fixed bottom
        // by valor.
        switch ((int)movil.getTag()){
            case 4:
            case 8:
            case 10:
                coordinates.x = fija.getLeft();
                coordinates.y = fija.getBottom()-(valor);
                break;
            case 5:
            case 11:
                // A wider moving piece is centred, so widths 140 and 100 shift it 20 pixels left
                // of the fixed left edge.
                int buffer1 = (movil.getWidth()-fija.getWidth());
                coordinates.x = fija.getLeft()-(buffer1/2);
                coordinates.y = fija.getBottom()-(valor);
                break;

            case 6:
            case 12:
                int buffer2 = (fija.getWidth()-movil.getWidth());
                coordinates.x = fija.getLeft()+(buffer2/2);
                coordinates.y = fija.getBottom()-(valor);
                break;

            case 7:
            case 9:
            case 13:
                // Right edges are aligned: x is the fixed right edge minus the moving width.
                coordinates.x = fija.getRight()-movil.getWidth();
                coordinates.y = fija.getBottom()-(valor);
                break;
        }
        return coordinates;
    }

    /**-
     * <p>
     * Position of the moving piece above the fixed one, by the shape tag of the moving piece.
     * </p>
     */
    Point getColoca_arriba (View movil, View fija, int valor){

        Point coordinates = new Point();

        // Only tags 0 to 9 have cases. The moving bottom ends valor pixels below the fixed top, so
        // top 300, height 120 and valor 20 give y = 200.
        switch ((int)movil.getTag()){
            case 0:
            case 4:
            case 8:
                coordinates.x = fija.getLeft();
                coordinates.y = fija.getTop()-movil.getHeight()+(valor);
                break;
            case 1:
            case 6:
                int buffer1 = (fija.getWidth()-movil.getWidth());
                coordinates.x = fija.getLeft()+(buffer1/2);
                coordinates.y = fija.getTop()-movil.getHeight()+(valor);
                break;

            case 2:
            case 5:
                int buffer2 = (movil.getWidth()-fija.getWidth());
                coordinates.x = fija.getLeft()-(buffer2/2);
                coordinates.y = fija.getTop()-movil.getHeight()+(valor);
                break;

            case 3:
            case 7:
            case 9:
                coordinates.x = fija.getRight()-movil.getWidth();
                coordinates.y = fija.getTop()-movil.getHeight()+(valor);
                break;
        }
        return coordinates;
    }

    /**-
     * <p>
     * Position to the left of the fixed piece, moved by valor
     * </p>
     */
    Point getColoca_izquierda_1 (View fija, int valor){

        Point coordinates = new Point();

        // The moving width is not used here: x is simply valor pixels left of the fixed left edge.
        coordinates.x = fija.getLeft()-(valor);
        coordinates.y = fija.getTop();

        return coordinates;
    }

    /**-
     * <p>
     * Position next to the right edge of the fixed piece
     * </p>*/
    Point getColoca_derecha_1 (View fija){

        Point coordinates = new Point();

        // Starts exactly at the fixed right edge with tops aligned and no overlap.
        coordinates.x = fija.getRight();
        coordinates.y = fija.getTop();

        return coordinates;
    }

    /**
     * Directly under the fixed piece, with left edges aligned and no overlap.
     */
    Point getColoca_abajo_1 (View fija){

        Point coordinates = new Point();

        coordinates.x = fija.getLeft();
        coordinates.y = fija.getBottom();

        return coordinates;

    }

    Point getColoca_arriba_1 (View fija, int valor){

        Point coordinates = new Point();

        coordinates.x = fija.getLeft();
        coordinates.y = fija.getTop()-(valor);

        return coordinates;

    }

    /**
     * Only the fixed top-left corner and multiples of valor are used, not the moving piece's size.
     * Tags above 7 give (0, 0).
     */
    Point getColoca_izquierda_3 (View movil, View fija, int valor){

        int buff_tag = ((int) movil.getTag());
        Point coordinates = new Point();

        switch (buff_tag){

            case 0:
                coordinates.x = fija.getLeft()-(valor);
                coordinates.y = fija.getTop();
                break;

            case 1:
            case 7:
                // With fixed left 400 and valor 50, tags 1 and 7 give x = 250, three steps to the
                // left.
                coordinates.x = fija.getLeft()-(valor*3);
                coordinates.y = fija.getTop();
                break;

            case 2:
            case 3:
            case 5:
                coordinates.x = fija.getLeft()-(valor*2);
                coordinates.y = fija.getTop();
                break;

            case 4:
                coordinates.x = fija.getLeft()-(valor*2);
                // Tag 4 also lowers the piece by valor, while tag 6 raises it by valor.
                coordinates.y = fija.getTop()+(valor);
                break;

            case 6:
                coordinates.x = fija.getLeft()-(valor);
                coordinates.y = fija.getTop()-(valor);
                break;
        }
        return coordinates;
    }

    /**
     * <p>
     *   Right position with offsets in multiples of valor, by the tag of the moving piece
     * </p>
     */
    Point getColoca_derecha_3 (View movil, View fija, int valor){

        Point coordinates = new Point();

        switch ((int)movil.getTag()){
            case 0:
            case 3:
            case 6:
                // Measured from the fixed left edge, not the right, so left 400 and valor 50 give
                // x = 500.
                coordinates.x = fija.getLeft()+(valor*2);
                coordinates.y = fija.getTop();
                break;
            case 1:
                coordinates.x = fija.getLeft()+valor;
                coordinates.y = fija.getTop();
                break;
            case 2:
            case 4:
                coordinates.x = fija.getLeft()+(valor*3);
                coordinates.y = fija.getTop();
                break;
            case 5:
                coordinates.x = fija.getLeft()+(valor*2);
                // Tag 5 also moves the piece one step up and tag 7 one step down.
                coordinates.y = fija.getTop()-(valor);
                break;
            case 7:
                coordinates.x = fija.getLeft()+(valor);
                coordinates.y = fija.getTop()+(valor);
                break;
        }
        return coordinates;
    }

    /**
     * <p>
     *   Lower position with offsets in multiples of valor, by the tag of the moving piece
     * </p>
     */
    Point getColoca_abajo_3 (View movil, View fija, int valor){

        Point coordinates = new Point();

        // Tags 0 to 3 sit at the fixed bottom-left corner. Tags 4 to 7, except 6's sideways shift,
        // are raised by valor, and tags 5 and 7 also move one step right or left.
        switch ((int)movil.getTag()){

            case 0:
            case 1:
            case 2:
            case 3:
                coordinates.x = fija.getLeft();
                coordinates.y = fija.getBottom();
                break;
            case 4:
            case 6:
                coordinates.x = fija.getLeft();
                coordinates.y = fija.getBottom()-(valor);
                break;

            case 5:
                coordinates.x = fija.getLeft()+(valor);
                coordinates.y = fija.getBottom()-(valor);
                break;

            case 7:
                coordinates.x = fija.getLeft()-(valor);
                coordinates.y = fija.getBottom()-(valor);
                break;
        }
        return coordinates;
    }

    /**
     * <p>
     *   Upper position with offsets in multiples of valor, by the tag of the moving piece
     * </p>
     */

    Point getColoca_arriba_3 (View movil, View fija, int valor){

        Point coordinates = new Point();

        switch ((int)movil.getTag()){

            // Tags 0, 4 and 7 go two steps above the fixed top, tags 5 and 6 three steps, and tags
            // 1 and 2 one step, with tags 1 and 3 also shifted sideways.
            case 0:
            case 4:
            case 7:
                coordinates.x = fija.getLeft();
                coordinates.y = fija.getTop()-((valor*2));
                break;

            case 1:
                coordinates.x = fija.getLeft()-(valor);
                coordinates.y = fija.getTop()-(valor);
                break;

            case 2:
                coordinates.x = fija.getLeft();
                coordinates.y = fija.getTop()-(valor);
                break;

            case 3:
                coordinates.x = fija.getLeft()+(valor);
                coordinates.y = fija.getTop()-((valor*2));
                break;
            case 5:
            case 6:
                coordinates.x = fija.getLeft();
                coordinates.y = fija.getTop()-((valor*3));
                break;
        }

        return coordinates;
    }

}
