/*
 * Moves jigsaw pieces, alone or as joined groups, in response to touch events, between a scrolling
 * tray (contenedor_piezas) and the board (layout_puzzle), keeping them inside screen limits while
 * they are dragged. On release it either sends a piece back to the tray, or runs a chain of
 * delayed checks against the four neighbouring piece ids; each match animates the pieces into
 * contact and merges their groups. When a neighbour is already placed, or a corner or the
 * final-position rectangle is hit, the pieces go to their final spot instead. The chain reads
 * shared state: the groups list, the arrays elementos and elementos_i that comprobar_grupo and
 * comprobar_grupo_i refill, and static lists and arrays in Puzzle. ACTION_DOWN must come before
 * MOVE and UP, because it fills elementos and the group extents they use.
 */
package com.norlara.jigsawpuzzles;

import android.annotation.SuppressLint;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.ScrollView;

import com.norlara.animalspuzzledos.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Its fields carry state from ACTION_DOWN to later events, and into the snap steps that run later
 * through Handler.postDelayed.
 */
class Mover {

   /**
    * The view's left and top at ACTION_DOWN, used only to tell whether a gesture is mostly
    * horizontal or mostly vertical.
    */
   private float x1, y1;
   /**
    * Becomes true once a drag outside the clamped strip passes the direction test, so the test is
    * not repeated mid-gesture; reset on ACTION_UP.
    */
   private boolean mueve = false;
   /**
    * Offset from the raw touch point to the view's top-left at ACTION_DOWN. For example, view left
    * 300 and touch at raw x 340 give dX = -40, so a move to raw x 400 sets leftMargin to 360 and
    * the grab point stays under the finger.
    */
   private float dX = 0, dY = 0;
   /**
    * Corner flags, set by colocar_esquinas when that corner's piece is placed or by setEsquina; a
    * corner with its flag set is never tested again. All start false.
    */
   private boolean esquina_0, esquina_1, esquina_2, esquina_3 = false;
   /**
    * True once the current group has been committed to final positions; every snap step checks it
    * first, so pending delayed steps do nothing after it is set.
    */
   private boolean ajustado_a_esquina = false;
   /**
    * Only one of the two scroll views is assigned, depending on orientation; the other stays null.
    */
   private HorizontalScrollView scroll = null;
   private ScrollView scroll_h = null;
   private final int height, altura_banner, width, margen, orientacion, pix, pix2, dimension_1, dimension_2;
   /**
    * Position the dragged view reported before its new margins were laid out, used to shift the
    * rest of its group by the same amount.
    */
   private int delta_x, delta_y;
   /**
    * Distances from the dragged piece's margins to the group's bounding box, set on ACTION_DOWN
    * and used to clamp the whole group instead of just the touched piece.
    */
   private int max_r, max_l, max_t, max_b;
   private int valor_procedencia;
   /**
    * 1 means the current animations must end at the pieces' final coordinates (Puzzle.corXY)
    * rather than at the computed snap point.
    */
   private int es_esquina;
   /**
    * Index in groups of the list holding elementos or elementos_i, or -1 when the piece is alone.
    */
   private int key_grupo, key_grupo_i;
   /**
    * Each inner list holds the ids of pieces joined together; a piece in no list moves alone.
    * Removal is by index, so the key_grupo values are valid only until the list changes.
    */
   private List<List<Integer>> groups = new ArrayList<>();
   /**
    * Grid side length, used to find vertical neighbours (id ± r) and corner ids.
    */
   private final int r;
   /**
    * Ids of pieces that were moved onto the board and are not yet in their final place; their
    * views are raised in comprobar_final.
    */
   ArrayList<Integer> en_puzzle = new ArrayList<>();
   /**
    * The activity that owns the views and layouts this class moves.
    */
   @SuppressLint("StaticFieldLeak")
   final Puzzle puzzle;
   /**
    * Ids of the dragged piece's group and of the neighbour's group, refilled by comprobar_grupo
    * and comprobar_grupo_i before each use.
    */
   private Integer[] elementos, elementos_i;
   /**
    * Supplies the contact and adjustment rectangles that decide whether two pieces are close
    * enough to snap.
    */
   final Rectangulos rectangulos;
   private final LinearLayout layout_ad;
   private final RelativeLayout contenedor_piezas, layout_puzzle;

   /**
    * Copies layout sizes and view references out of the Puzzle at construction, so later size
    * changes there are not seen here.
    */
   @SuppressLint("ClickableViewAccessibility")
   Mover(Puzzle pu, int altura_banner, int width, int height, int margen, int orientacion) {
      layout_ad = pu.findViewById(R.id.mainLayout);
      this.orientacion = orientacion;
      puzzle = pu;
      this.margen = margen;
      this.height = height;
      this.width = width;
      this.altura_banner = altura_banner;
      // The cast truncates the square root, e.g. 36 pieces give r = 6; piece ids are treated as an
      // r by r grid.
      r = (int) Math.sqrt(puzzle.num_piezas);
      // Orientation 1 uses the horizontal scroll and drag_ordenar; any other value uses the
      // vertical ScrollView and drag_ordenar_h.
      if (orientacion == 1) {
         scroll = puzzle.scroll;
      } else scroll_h = puzzle.scroll_h;
      contenedor_piezas = puzzle.contenedor_piezas;
      layout_puzzle = pu.findViewById(R.id.layoutPuzzle);
      // Width limit used for right-edge clamps.
      pix = new Tamanos(puzzle).get_pix();
      pix2 = puzzle.pix2;
      dimension_1 = puzzle.dimension_1;
      dimension_2 = puzzle.dimension_2;
      // -1 marks "no group" until comprobar_grupo runs.
      key_grupo = -1;
      key_grupo_i = -1;
      rectangulos = new Rectangulos();
   }

   //onTouchListener
   void drag_ordenar(MotionEvent event, View view) {
      // Portrait touch handler: margins follow the finger, the board and tray edges act as clamps,
      // and release either returns the piece to the tray or starts snapping.
      RelativeLayout.LayoutParams params = (LayoutParams) view.getLayoutParams();
      switch (event.getAction()) {
         case MotionEvent.ACTION_DOWN: {
            // Must run first: it fills elementos, which the rest of this event and the later
            // events read.
            comprobar_grupo(view.getId());
            // Raising the scroll and ad layouts before the piece keeps the dragged tray piece
            // drawn above both.
            if (view.getParent() == contenedor_piezas) {
               scroll.bringToFront();
               layout_ad.bringToFront();
               view.bringToFront();
            } else {
               // A piece on the board brings up every member of its group so the whole group is
               // drawn above the other pieces.
               for (Integer element : elementos) Puzzle.mThumbIds[element].bringToFront();
            }
            dX = view.getLeft() - event.getRawX();
            dY = view.getTop() - event.getRawY();
            x1 = view.getLeft();
            y1 = view.getTop();
            // Example: group rights reach 400 and lefts start at 100 while the dragged piece's
            // leftMargin is 200; then max_r = 200 and max_l = 100, so the piece's leftMargin may
            // range from 100 to pix - 200.
            max_r = maximo_derecha(elementos);
            max_r = (max_r - params.leftMargin);
            max_l = maximo_izquierda(elementos);
            max_l = (params.leftMargin - max_l);
            max_t = maximo_arriba(elementos);
            max_t = (params.topMargin - max_t);
            max_b = maximo_abajo(elementos);
            max_b = (max_b - params.topMargin);
            break;
         }
         case MotionEvent.ACTION_MOVE: {
            // elementos is cleared after ACTION_UP, so a MOVE with no ACTION_DOWN before it
            // changes nothing.
            if (elementos != null) {
               params.topMargin = (int) (event.getRawY() + dY);
               params.leftMargin = (int) (event.getRawX() + dX);
               if (view.getParent() == contenedor_piezas) {
                  // While the piece's top stays above height minus its own height, it is held
                  // inside the scroll's visible window: left edge at the scroll offset or later,
                  // top at 0 or lower, right edge at pix or earlier.
                  if (params.topMargin < ((height) - Puzzle.altura2[view.getId()])) {
                     int limite_y = 0;
                     if (params.leftMargin - scroll.getScrollX() < limite_y) {
                        //límite a 0
                        params.leftMargin = scroll.getScrollX();
                     }
                     if (params.topMargin < limite_y) {
                        //límite a 0
                        params.topMargin = 0;
                     }
                     if ((params.leftMargin + view.getWidth() - scroll.getScrollX()) > pix) {
                        params.leftMargin = (pix - view.getWidth() + scroll.getScrollX());
                     }
                  } else {
                     // Past that line the piece follows only a mostly vertical gesture (or one
                     // already accepted). Otherwise it returns without applying the margins, so a
                     // mostly horizontal swipe stays with the scroll view.
                     if (Math.abs(params.leftMargin - x1) < Math.abs(params.topMargin - y1) || mueve) {
                        // Stops the scroll view from taking the gesture over once the piece is
                        // being pulled out.
                        view.getParent().requestDisallowInterceptTouchEvent(true);
                        if ((params.leftMargin + view.getWidth() - scroll.getScrollX()) > pix) {
                           //ajuste horizontal
                           params.leftMargin = (pix - view.getWidth() + scroll.getScrollX());
                        }
                        if (params.leftMargin - max_l < 0) {
                           params.leftMargin = max_l;
                        }
                        if (params.topMargin + max_b > pix2 - altura_banner) {
                           //ajuste vertical
                           params.topMargin = (pix2 - altura_banner - max_b);
                        }
                        mueve = true;
                     } else return;
                  }
               } else {
                  // Board clamps use the group extents, so no member of the group goes above 0,
                  // left of 0 or right of pix.
                  if (params.topMargin - max_t < 0) {
                     params.topMargin = max_t;
                  }
                  if (params.leftMargin - max_l < 0) {
                     params.leftMargin = max_l;
                  }
                  if (params.leftMargin + max_r > pix) {
                     params.leftMargin = pix - max_r;
                  }
                  // A single piece may go down to the banner; a group is held above the boundary
                  // height + dimension_1, so groups cannot enter the tray area.
                  if (elementos.length < 2) {
                     if (params.topMargin + max_b > pix2 - altura_banner) {
                        params.topMargin = (pix2 - altura_banner - max_b);
                     }
                  } else {
                     if (params.topMargin + max_b > (height) + dimension_1) {
                        params.topMargin = ((height) + dimension_1 - max_b);
                     }
                  }
               }
               view.setLayoutParams(params);
               // Until the next layout pass getTop and getLeft still report the old position, so
               // delta minus the new margin is the distance just moved. For example, old top 500
               // and new topMargin 520 move every other member down by 20.
               delta_y = view.getTop();
               delta_x = view.getLeft();
               for (int ele : elementos) {
                  if(ele != view.getId()) {
                     RelativeLayout.LayoutParams params_aux;
                     params_aux = (LayoutParams) Puzzle.mThumbIds[ele].getLayoutParams();
                     params_aux.topMargin -= delta_y - params.topMargin;
                     params_aux.leftMargin -= delta_x - params.leftMargin;
                     Puzzle.mThumbIds[ele].setLayoutParams(params_aux);
                  }
               }
            }
            break;
         }
         case MotionEvent.ACTION_UP: {
            // Release with no active group only restores the layer order.
            if (elementos == null) {
               layout_puzzle.bringToFront();
               layout_ad.bringToFront();
               break;
            }
            mueve = false;
            layout_puzzle.bringToFront();
            view.setLayoutParams(params);
            // Boundary line between board and tray in portrait.
            int pix_aux = (height) + dimension_1;
            if (view.getParent() == contenedor_piezas) {
               // A tray piece whose centre is still at or past the boundary stays in the tray; the
               // tray is just re-laid out.
               if ((params.topMargin + view.getHeight() / 2) >= pix_aux) {
                  ordenar();
                  break;
               }
               // If the piece overlaps the boundary, its bottom edge is moved up onto it.
               if ((params.topMargin + view.getHeight()) > pix_aux)
                  params.topMargin = ((height) + dimension_1 - (Puzzle.altura2[view.getId()]));
               //Mover vista
               contenedor_piezas.removeView(view);
               // The removeView just before this must come first, because a view that still has a
               // parent cannot be added to another.
               layout_puzzle.addView(view);

               en_puzzle.add(view.getId());
               // Tray margins include the scroll offset and board margins do not, so the offset is
               // subtracted to keep the piece where it appears on screen.
               params.leftMargin -= scroll.getScrollX();
               view.setLayoutParams(params);
               Puzzle.piezas_no_colocadas.remove(Integer.valueOf(view.getId()));
               // After re-laying out the tray there is no break, so the piece goes on to the
               // snapping steps below.
               ordenar();
            } else if (elementos.length == 1) {
               // Example: altura2 100, boundary 1000, topMargin 940 gives centre 990 above the
               // line but bottom 1040 below it, so topMargin becomes 900 and the piece stays on
               // the board.
               if ((params.topMargin + Puzzle.altura2[view.getId()] / 2) < pix_aux && (params.topMargin + Puzzle.altura2[view.getId()]) > pix_aux) {
                  params.topMargin = (height) + dimension_1 - (Puzzle.altura2[view.getId()]);
                  view.setLayoutParams(params);
               }
               if ((params.topMargin + Puzzle.altura2[view.getId()] / 2) > pix_aux) {
                  layout_puzzle.removeView(view);
                  contenedor_piezas.addView(view);
                  if (en_puzzle.contains(view.getId())) {
                     en_puzzle.remove(Integer.valueOf(view.getId()));
                  }
                  // Converts back to tray coordinates by adding the scroll offset.
                  params.leftMargin += scroll.getScrollX();
                  view.setLayoutParams(params);
                  //comprobar encima de que pieza lo han dropeado
                  if (Puzzle.piezas_no_colocadas.isEmpty()) {
                     // With an empty tray the piece is just added and nothing is re-laid out.
                     Puzzle.piezas_no_colocadas.add(view.getId());
                     return;
                  }
                  // The piece is inserted before the first tray piece it overlaps, which sets its
                  // order in the next ordenar pass; with no overlap it goes to the end.
                  Rect rec = new Rect(params.leftMargin, params.topMargin, (params.leftMargin + view.getWidth()), (params.topMargin + view.getHeight()));
                  for (int i = 0; i < Puzzle.piezas_no_colocadas.size(); i++) {
                     Rect r = new Rect(Puzzle.mThumbIds[Puzzle.piezas_no_colocadas.get(i)].getLeft(),
                             Puzzle.mThumbIds[Puzzle.piezas_no_colocadas.get(i)].getTop(),
                             Puzzle.mThumbIds[Puzzle.piezas_no_colocadas.get(i)].getLeft() + Puzzle.mThumbIds[Puzzle.piezas_no_colocadas.get(i)].getWidth(),
                             Puzzle.mThumbIds[Puzzle.piezas_no_colocadas.get(i)].getTop() + Puzzle.mThumbIds[Puzzle.piezas_no_colocadas.get(i)].getHeight());
                     if (rec.intersect(r)) {
                        Puzzle.piezas_no_colocadas.add(i, view.getId());
                        // Pushes i past the loop bound for any list of up to 500 entries, so only
                        // the first overlap counts; the inserted id itself also shifts later
                        // entries.
                        i = 500;
                     }
                  }
                  if(!Puzzle.piezas_no_colocadas.contains(view.getId())) {
                     Puzzle.piezas_no_colocadas.add(view.getId());
                  }
                  ordenar();
                  return;
               }
            }
            // Cleared here so the snap chain for this release starts fresh.
            ajustado_a_esquina = false;
            // When num_ajuste is 1 and the two adjustment rectangles overlap, the group goes
            // straight to its final place; otherwise each member starts its own neighbour chain.
            if (Puzzle.num_ajuste != 1 || !rectangulos.get_ajuste(view.getId(), 1).intersect(rectangulos.get_ajuste(view.getId(), 2))) {
               // Each iteration runs its first step at once; later steps are posted, so the chains
               // of different members interleave on the main thread.
               for (int i = 0; i < elementos.length; i++) {
                  izquierda(i, view.getId());
               }
            } else {
               ajustar_a_esquina();
               break;
            }
            // Clearing the arrays is safe for pending steps, because each step calls
            // comprobar_grupo again before reading them.
            elementos = null;
            elementos_i = null;
            layout_ad.bringToFront();
            break;
         }
         // Cancel only restores layer order; margins keep their last dragged values.
         case MotionEvent.ACTION_CANCEL:
            layout_puzzle.bringToFront();
            break;
      }
   }


   //onTouchListener_h
   void drag_ordenar_h(MotionEvent event, View view) {
      // Landscape version of drag_ordenar with the axes swapped: the board ends and the tray
      // begins at x = height + dimension_2, and the tray scrolls vertically in scroll_h.
      LayoutParams params = (LayoutParams) view.getLayoutParams();
      switch (event.getAction()) {
         case MotionEvent.ACTION_UP: {
            if (elementos == null) {
               layout_puzzle.bringToFront();
               layout_ad.bringToFront();
               break;
            }
            mueve = false;
            layout_puzzle.bringToFront();
            view.setLayoutParams(params);
            // In landscape the boundary is a vertical line.
            int pix_aux = (height) + dimension_2;
            if (view.getParent() == contenedor_piezas) {
               // Tray piece whose horizontal centre is at or right of the boundary stays in the
               // tray.
               if (((params.leftMargin + view.getWidth() / 2) >= pix_aux)) {
                  ordenar();
                  break;
               }
               if (((params.leftMargin + view.getWidth()) > pix_aux))
                  params.leftMargin = (pix_aux - view.getWidth());
               //Mover vista
               contenedor_piezas.removeView(view);
               layout_puzzle.addView(view);

               en_puzzle.add(view.getId());
               // Both scroll offsets are removed here, while returning a piece to the tray below
               // adds back only the vertical offset.
               params.leftMargin -= scroll_h.getScrollX();
               params.topMargin -= scroll_h.getScrollY();
               view.setLayoutParams(params);
               Puzzle.piezas_no_colocadas.remove(Integer.valueOf(view.getId()));
               ordenar();
            } else if (elementos.length == 1) {
               // Same partial-overlap fix as in portrait, using width: the piece's right edge is
               // put on the boundary.
               if ((params.leftMargin + Puzzle.anchura2[view.getId()] / 2) < pix_aux && (params.leftMargin + Puzzle.anchura2[view.getId()]) > pix_aux) {
                  params.leftMargin = (pix_aux - (Puzzle.anchura2[view.getId()]));
                  view.setLayoutParams(params);
               }
               if ((params.leftMargin + Puzzle.anchura2[view.getId()] / 2) > pix_aux) {
                  layout_puzzle.removeView(view);
                  contenedor_piezas.addView(view);
                  if (en_puzzle.contains(view.getId())) {
                     en_puzzle.remove(Integer.valueOf(view.getId()));
                  }
                  // Only the vertical scroll offset is added when the piece returns to the tray.
                  params.topMargin += scroll_h.getScrollY();
                  view.setLayoutParams(params);
                  //comprobar encima de que pieza lo han dropeado
                  if (Puzzle.piezas_no_colocadas.isEmpty()) {
                     Puzzle.piezas_no_colocadas.add(view.getId());
                     return;
                  }
                  // Overlap-based insertion into the tray order, as in portrait.
                  Rect rec = new Rect(params.leftMargin, params.topMargin, (params.leftMargin + view.getWidth()), (params.topMargin + view.getHeight()));
                  for (int i = 0; i < Puzzle.piezas_no_colocadas.size(); i++) {
                     Rect r = new Rect(Puzzle.mThumbIds[Puzzle.piezas_no_colocadas.get(i)].getLeft(),
                             Puzzle.mThumbIds[Puzzle.piezas_no_colocadas.get(i)].getTop(),
                             Puzzle.mThumbIds[Puzzle.piezas_no_colocadas.get(i)].getLeft() + Puzzle.mThumbIds[Puzzle.piezas_no_colocadas.get(i)].getWidth(),
                             Puzzle.mThumbIds[Puzzle.piezas_no_colocadas.get(i)].getTop() + Puzzle.mThumbIds[Puzzle.piezas_no_colocadas.get(i)].getHeight());
                     if (rec.intersect(r)) {
                        Puzzle.piezas_no_colocadas.add(i, view.getId());
                        i = 500;
                     }
                  }
                  if(!Puzzle.piezas_no_colocadas.contains(view.getId())) {
                     Puzzle.piezas_no_colocadas.add(view.getId());
                  }
                  ordenar();
                  return;
               }
            }
            ajustado_a_esquina = false;
            // Same choice between placing at once and running neighbour chains as in portrait.
            if(Puzzle.num_ajuste != 1 || !rectangulos.get_ajuste(view.getId(), 1).intersect(rectangulos.get_ajuste(view.getId(), 2))) {
               for (int i = 0; i < elementos.length; i++) {
                  izquierda(i, view.getId());
               }
            }
            else{
               ajustar_a_esquina();
               break;
            }
            elementos = null;
            elementos_i = null;
            layout_ad.bringToFront();
            break;
         }
         case MotionEvent.ACTION_DOWN:
            // Fills elementos before the extents and layering below read it.
            comprobar_grupo(view.getId());
            if (view.getParent() == contenedor_piezas) {
               scroll_h.bringToFront();
               layout_ad.bringToFront();
               view.bringToFront();
            } else {
               for (Integer element : elementos) Puzzle.mThumbIds[element].bringToFront();
            }
            dX = view.getLeft() - event.getRawX();
            dY = view.getTop() - event.getRawY();
            x1 = view.getLeft();
            y1 = view.getTop();
            max_r = maximo_derecha(elementos);
            max_r -= params.leftMargin;
            max_l = maximo_izquierda(elementos);
            max_l = params.leftMargin - max_l;
            max_t = maximo_arriba(elementos);
            max_t = params.topMargin - max_t;
            max_b = maximo_abajo(elementos);
            max_b -= params.topMargin;
            break;
         case MotionEvent.ACTION_CANCEL:
            layout_puzzle.bringToFront();
            break;
         case MotionEvent.ACTION_MOVE:
            if (elementos != null) {
               params.topMargin = (int) (event.getRawY() + dY);
               params.leftMargin = (int) (event.getRawX() + dX);
               if (view.getParent() == contenedor_piezas) {
                  // Left of the boundary the tray piece is clamped to x at 0 or more and to the
                  // vertical band from dimension_1 to dimension_1 + height, adjusted by the scroll
                  // offset.
                  if (params.leftMargin < ((height) + dimension_2)) {
                     if (params.leftMargin < 0) {
                        params.leftMargin = 0;
                     }
                     if (params.topMargin < (dimension_1)) {
                        //limite_y = dimension_1
                        params.topMargin = dimension_1;
                     }
                     if (params.topMargin + view.getHeight() - scroll_h.getScrollY() > ((dimension_1 + height))) {
                        params.topMargin = ((dimension_1 + height) - view.getHeight() + scroll_h.getScrollY());
                     }
                  } else {
                     // Past the boundary the piece follows only a mostly horizontal gesture (or
                     // one already accepted); a vertical swipe is left to the ScrollView.
                     if (Math.abs(params.leftMargin - x1) > Math.abs(params.topMargin - y1) || mueve) {
                        view.getParent().requestDisallowInterceptTouchEvent(true);
                        if ((params.leftMargin + view.getWidth() - scroll_h.getScrollX()) > pix) {
                           //ajuste horizontal
                           params.leftMargin = (pix - view.getWidth() + scroll_h.getScrollX());
                        }
                        if (params.topMargin + view.getHeight() - scroll_h.getScrollY() > ((dimension_1 + height))) {
                           params.topMargin = ((dimension_1 + height) - view.getHeight() + scroll_h.getScrollY());
                        }
                        if (params.topMargin - scroll_h.getScrollY() < 0) {
                           params.topMargin = scroll_h.getScrollY();
                        }
                        mueve = true;
                     } else return;
                  }
               } else {
                  // Group clamps use the extents so no member crosses the top, the bottom band
                  // edge or the left edge.
                  if (params.topMargin - max_t < 0) {
                     params.topMargin = max_t;
                  }
                  if (params.topMargin + max_b > (dimension_1 + height)) {
                     params.topMargin = ((dimension_1 + height) - max_b);
                  }
                  if (params.leftMargin - max_l < 0) {
                     params.leftMargin = max_l;
                  }
                  // A single piece may reach pix on the right; a group stops at the tray boundary.
                  if (elementos.length < 2) {
                     if (params.leftMargin + max_r > pix) {
                        params.leftMargin = (pix - max_r);
                     }
                  } else {
                     if (params.leftMargin + max_r > (height + dimension_2)) {
                        params.leftMargin = (height + dimension_2 - max_r);
                     }
                  }
               }
               // Same follower update as in portrait: the old laid-out position minus the new
               // margin gives the shift for the rest of the group.
               view.setLayoutParams(params);
               delta_y = view.getTop();
               delta_x = view.getLeft();
               for (int ele : elementos) {
                  if(ele != view.getId()) {
                     RelativeLayout.LayoutParams params_aux;
                     params_aux = (LayoutParams) Puzzle.mThumbIds[ele].getLayoutParams();
                     params_aux.topMargin -= delta_y - params.topMargin;
                     params_aux.leftMargin -= delta_x - params.leftMargin;
                     Puzzle.mThumbIds[ele].setLayoutParams(params_aux);
                  }
               }
            }
            break;
      }
   }


   /**
    * Runs last in each chain and only when placing is still possible with num_ajuste 0. It checks
    * just the first corner id in the group whose flag is unset; if that t by t square is near its
    * final square, the whole group is placed.
    */
   private void colocar_esquinas(int ficha) {
      if (!ajustado_a_esquina && Puzzle.num_ajuste == 0) {
         // Side of the square compared at each corner.
         int t = Puzzle.tamano_rect_2;
         elementos = null;
         comprobar_grupo(ficha);
         // Corner id 0: compares the top-left squares of the current and final positions.
         if (Arrays.asList(elementos).contains(0) && (!esquina_0)) {
            LayoutParams params = (LayoutParams) Puzzle.mThumbIds[0].getLayoutParams();
            int x = params.leftMargin;
            int y = params.topMargin;
            Rect rec = new Rect(Puzzle.corXY[0].x, Puzzle.corXY[0].y, Puzzle.corXY[0].x + t, Puzzle.corXY[0].y + t);
            Rect r = new Rect(x, y, x + t, y + t);
            if (rec.intersect(r)) {
               esquina_0 = true;
               ajustar_a_esquina();
               return;
            }
         } else if (Arrays.asList(elementos).contains(r - 1) && (!esquina_1)) {
            LayoutParams params = (LayoutParams) Puzzle.mThumbIds[r - 1].getLayoutParams();
            int x = params.leftMargin + Puzzle.anchura2[r - 1];
            int y = params.topMargin;
            Rect rec = new Rect(Puzzle.corXY[r - 1].x + Puzzle.anchura2[r - 1] - t, Puzzle.corXY[r - 1].y, Puzzle.corXY[r - 1].x + Puzzle.anchura2[r - 1], Puzzle.corXY[r - 1].y + t);
            Rect r = new Rect(x - t, y, x, y + t);
            if (rec.intersect(r)) {
               esquina_1 = true;
               ajustar_a_esquina();
               return;
            }
         } else if (Arrays.asList(elementos).contains(this.r * (this.r - 1)) && (!esquina_2)) {
            LayoutParams params = (LayoutParams) Puzzle.mThumbIds[this.r * (this.r - 1)].getLayoutParams();
            int x = params.leftMargin;
            int y = params.topMargin + Puzzle.altura2[this.r * (this.r - 1)];
            Rect rec = new Rect(Puzzle.corXY[this.r * (this.r - 1)].x, Puzzle.corXY[this.r * (this.r - 1)].y + Puzzle.altura2[this.r * (this.r - 1)] - t, Puzzle.corXY[0].x + t, Puzzle.corXY[this.r * (this.r - 1)].y + Puzzle.altura2[this.r * (this.r - 1)]);
            Rect r = new Rect(x, y - t, x + t, y);
            if (rec.intersect(r)) {
               esquina_2 = true;
               ajustar_a_esquina();
               return;
            }
         } else if (Arrays.asList(elementos).contains(this.r * this.r - 1) && (!esquina_3)) {
            LayoutParams params = (LayoutParams) Puzzle.mThumbIds[this.r * this.r - 1].getLayoutParams();
            int x = params.leftMargin + Puzzle.anchura2[this.r * this.r - 1];
            int y = params.topMargin + Puzzle.altura2[this.r * this.r - 1];
            Rect rec = new Rect(Puzzle.corXY[this.r * this.r - 1].x + Puzzle.anchura2[this.r * this.r - 1] - t, Puzzle.corXY[this.r * this.r - 1].y + Puzzle.altura2[this.r * this.r - 1] - t, Puzzle.corXY[this.r * this.r - 1].x + Puzzle.anchura2[this.r * this.r - 1], Puzzle.corXY[this.r * this.r - 1].y + Puzzle.altura2[this.r * this.r - 1]);
            Rect r = new Rect(x - t, y - t, x, y);
            if (rec.intersect(r)) {
               esquina_3 = true;
               ajustar_a_esquina();
            }
         }
      }
   }


   /**
    * First chain step: tests neighbour id + 1. On a match it snaps, merges and waits before
    * derecha; otherwise it calls derecha at once. i indexes elementos as refilled for ficha.
    */
   private void izquierda(int i, int ficha) {
      if (ajustado_a_esquina) return;
      final int id = ficha;
      final int mov = i;
      Colocacion colocacion = new Colocacion();
      comprobar_grupo(ficha);
      // All three must hold: the neighbour is not already in this group and TipoPieza allows that
      // side, the neighbour is not in the tray list, and the contact rectangles for the two facing
      // sides intersect.
      if ((get_tiene_opcion(elementos[mov], (elementos[mov] + 1), 1) && get_esta_opcion_enPuzzle((elementos[mov] + 1)))
              && ((rectangulos.get_rect(elementos[mov], Puzzle.estilo_pieza, 0).intersect(rectangulos.get_rect((elementos[mov] + 1), Puzzle.estilo_pieza, 1))))) {
         comprobar_grupo_i(elementos[mov] + 1);
         Point p;
         // estilo_pieza selects the Colocacion formula for the target point of the moving piece;
         // style 1 uses only the neighbour's view and the cell width.
         if (Puzzle.estilo_pieza == 1) {
            p = colocacion.getColoca_izquierda_1(Puzzle.mThumbIds[elementos[mov] + 1], width / r);
         } else if (Puzzle.estilo_pieza == 3) {
            p = colocacion.getColoca_izquierda_3(Puzzle.mThumbIds[elementos[mov]], Puzzle.mThumbIds[elementos[mov] + 1], margen);
         } else {
            p = colocacion.getColoca_izquierda(Puzzle.mThumbIds[elementos[mov]], Puzzle.mThumbIds[elementos[mov] + 1], margen);
         }
         ajustar_piezas(Puzzle.mThumbIds[elementos[mov]], elementos[mov], p.x, p.y);
         sumar_grupos(elementos[mov] + 1);
         // The 300 ms delay is longer than the 200 ms animation, so the next step reads the
         // margins that onAnimationEnd has already written.
         Handler handler = new Handler();
         handler.postDelayed(() -> derecha(mov, id), 300);
      } else {
         derecha(i, ficha);
      }
   }

   /**
    * Second step: tests neighbour id - 1 with the facing rectangles swapped, then moves to arriba,
    * delaying only if a snap happened.
    */
   private void derecha(int i, int ficha) {
      if (ajustado_a_esquina) return;
      final int id = ficha;
      final int mov = i;
      int pre = 0;
      Colocacion colocacion = new Colocacion();
      comprobar_grupo(ficha);
      if ((get_tiene_opcion(elementos[mov], (elementos[mov] - 1), 2) && get_esta_opcion_enPuzzle((elementos[mov] - 1)))
              && ((rectangulos.get_rect(elementos[mov], Puzzle.estilo_pieza, 1).intersect(rectangulos.get_rect((elementos[mov] - 1), Puzzle.estilo_pieza, 0))))) {
         comprobar_grupo_i(elementos[mov] - 1);
         Point p;
         if (Puzzle.estilo_pieza == 1) {
            p = colocacion.getColoca_derecha_1(Puzzle.mThumbIds[elementos[mov] - 1]);
         } else if (Puzzle.estilo_pieza == 3) {
            p = colocacion.getColoca_derecha_3(Puzzle.mThumbIds[elementos[mov]], Puzzle.mThumbIds[elementos[mov] - 1], margen);
         } else {
            p = colocacion.getColoca_derecha(Puzzle.mThumbIds[elementos[mov]], Puzzle.mThumbIds[elementos[mov] - 1], margen);
         }
         ajustar_piezas(Puzzle.mThumbIds[elementos[mov]], elementos[mov], p.x, p.y);
         sumar_grupos(elementos[mov] - 1);
         // Records a snap so the next step waits for the animation.
         pre = 1;
      }
      if (valor_procedencia != 0) valor_procedencia = pix2 - (height + dimension_1 + altura_banner);
      if (pre == 1) {
         Handler handler = new Handler();
         handler.postDelayed(() -> arriba(mov, id), 300);
      } else arriba(mov, id);
   }


   /**
    * Third step: tests neighbour id + r, then abajo.
    */
   private void arriba(int i, int ficha) {
      if (ajustado_a_esquina) return;
      comprobar_grupo(ficha);
      final int id = ficha;
      final int mov = i;
      Colocacion colocacion = new Colocacion();
      comprobar_grupo(ficha);
      if ((get_tiene_opcion(elementos[mov], (elementos[mov] + r), 3) && get_esta_opcion_enPuzzle((elementos[mov] + r)))
              && ((rectangulos.get_rect(elementos[mov], Puzzle.estilo_pieza, 3).intersect(rectangulos.get_rect((elementos[mov] + r), Puzzle.estilo_pieza, 2))))) {
         comprobar_grupo_i(elementos[mov] + r);
         Point p;
         if (Puzzle.estilo_pieza == 1) {
            p = colocacion.getColoca_arriba_1(Puzzle.mThumbIds[elementos[mov] + r], width / r);
         } else if (Puzzle.estilo_pieza == 3) {
            p = colocacion.getColoca_arriba_3(Puzzle.mThumbIds[elementos[mov]], Puzzle.mThumbIds[elementos[mov] + r], margen);
         } else {
            p = colocacion.getColoca_arriba(Puzzle.mThumbIds[elementos[mov]], Puzzle.mThumbIds[elementos[mov] + r], margen);
         }
         ajustar_piezas(Puzzle.mThumbIds[elementos[mov]], elementos[mov], p.x, p.y);
         sumar_grupos(elementos[mov] + r);
         Handler handler = new Handler();
         handler.postDelayed(() -> abajo(mov, id), 300);
      } else {
         abajo(mov, id);
      }
   }


   /**
    * Fourth step: tests neighbour id - r and then runs the corner check, after a delay if it
    * snapped.
    */
   private void abajo(int i, int ficha) {
      if (ajustado_a_esquina) return;
      comprobar_grupo(ficha);
      final int id = ficha;
      final int mov = i;
      Colocacion colocacion = new Colocacion();
      comprobar_grupo(ficha);
      if ((get_tiene_opcion(elementos[mov], (elementos[mov] - r), 4) && get_esta_opcion_enPuzzle((elementos[mov] - r)))
              && ((rectangulos.get_rect(elementos[mov], Puzzle.estilo_pieza, 2).intersect(rectangulos.get_rect((elementos[mov] - r), Puzzle.estilo_pieza, 3))))) {
         comprobar_grupo_i(elementos[mov] - r);
         Point p;
         if (Puzzle.estilo_pieza == 1) {
            p = colocacion.getColoca_abajo_1(Puzzle.mThumbIds[elementos[mov] - r]);
         } else if (Puzzle.estilo_pieza == 3) {
            p = colocacion.getColoca_abajo_3(Puzzle.mThumbIds[elementos[mov]], Puzzle.mThumbIds[elementos[mov] - r], margen);
         } else {
            p = colocacion.getColoca_abajo(Puzzle.mThumbIds[elementos[mov]], Puzzle.mThumbIds[elementos[mov] - r], margen);
         }
         ajustar_piezas(Puzzle.mThumbIds[elementos[mov]], elementos[mov], p.x, p.y);
         sumar_grupos(elementos[mov] - r);
         Handler handler = new Handler();
         handler.postDelayed(() -> colocar_esquinas(id), 300);
      } else {
         colocar_esquinas(id);
      }
      valor_procedencia = 0;
   }


   /**
    * lado 1 to 4 selects the TipoPieza side test; a neighbour already in the same group, or any
    * other lado, gives false.
    */
   private boolean get_tiene_opcion(int ficha, int opcion, int lado) {
      boolean tiene_opcion = false;
      if (Arrays.asList(elementos).contains(opcion)) tiene_opcion = false;
      else if (lado == 1 && TipoPieza.getIzquierda(ficha, r)) tiene_opcion = true;
      else if (lado == 2 && TipoPieza.getDerecha(ficha, r)) tiene_opcion = true;
      else if (lado == 3 && TipoPieza.getArriba(ficha, r)) tiene_opcion = true;
      else if (lado == 4 && TipoPieza.getAbajo(ficha, r)) tiene_opcion = true;
      return tiene_opcion;
   }


   /**
    * A piece counts as on the board when it is absent from the tray list.
    */
   private boolean get_esta_opcion_enPuzzle(int ficha_opcion) {
      return (!Puzzle.piezas_no_colocadas.contains(ficha_opcion));
   }


   /**
    * Largest right edge among the group's views; elementos always has at least one id here, so
    * Collections.max does not see an empty list.
    */
   int maximo_derecha(Integer[] elementos) {
      ArrayList<Integer> lista = new ArrayList<>();
      for (int element : elementos) lista.add(Puzzle.mThumbIds[element].getRight());
      return Collections.max(lista);
   }


   /**
    * Smallest left edge of the group, despite the name.
    */
   int maximo_izquierda(Integer[] elementos) {
      ArrayList<Integer> lista = new ArrayList<>();
      for (int element : elementos) lista.add(Puzzle.mThumbIds[element].getLeft());
      return Collections.min(lista);
   }


   /**
    * Smallest top edge of the group.
    */
   int maximo_arriba(Integer[] elementos) {
      ArrayList<Integer> lista = new ArrayList<>();
      for (int element : elementos) lista.add(Puzzle.mThumbIds[element].getTop());
      return Collections.min(lista);
   }


   /**
    * Largest bottom edge of the group.
    */
   int maximo_abajo(Integer[] elementos) {
      ArrayList<Integer> lista = new ArrayList<>();
      for (Integer element : elementos) lista.add(Puzzle.mThumbIds[element].getBottom());
      return Collections.max(lista);
   }


   /**
    * Moves every member to its Puzzle.corXY position, marks it placed, drops the group entry and
    * sets the flag that stops pending snap steps. It acts only once per release.
    */
   private void ajustar_a_esquina() {
      if (!ajustado_a_esquina) {
         for (int e : elementos) {
            LayoutParams params = (LayoutParams) Puzzle.mThumbIds[e].getLayoutParams();
            int x = Puzzle.corXY[e].x - params.leftMargin;
            int y = Puzzle.corXY[e].y - params.topMargin;
            en_puzzle.remove(Integer.valueOf(Puzzle.mThumbIds[e].getId()));
            Puzzle.piezas_colocadas.add(Puzzle.mThumbIds[e].getId());
            es_esquina = 1;
            animacion(e, x, y, 0, 0);
         }
         // Only a multi-piece array comes from a groups entry; key_grupo is an int, so remove
         // drops that entry by index.
         if (elementos.length > 1) groups.remove(key_grupo);
         ajustado_a_esquina = true;
         comprobar_final();
      }
   }


   /**
    * Animates the dragged group so the given piece lands at (endX, endY). If the neighbour group
    * has a placed piece, the whole group is marked placed instead.
    */
   private void ajustar_piezas(final View imagenAMover, int ficha, int endX, int endY) {
      if (ajustado_a_esquina) return;
      es_esquina = 0;
      // elementos_i must already hold the neighbour's group; any placed member there makes this
      // group placed too.
      for (int e : elementos_i) {
         if (Puzzle.piezas_colocadas.contains(e)) {
            es_esquina = 1;
            for (int ele : elementos) {
               Puzzle.piezas_colocadas.add(Puzzle.mThumbIds[ele].getId());
               en_puzzle.remove(Integer.valueOf(Puzzle.mThumbIds[ele].getId()));
            }
            ajustado_a_esquina = true;
            if (elementos.length > 1) groups.remove(key_grupo);
            break;
         }
      }
      LayoutParams params = (LayoutParams) imagenAMover.getLayoutParams();
      // The moved piece slides by the difference between the target and its current margins.
      animacion(ficha, endX - params.leftMargin, endY - params.topMargin, endX, endY);
      delta_y = params.topMargin;
      delta_x = params.leftMargin;
      for (int ele : elementos) {
         if(ele != ficha) {
            ficha = ele;
            RelativeLayout.LayoutParams params_aux;
            params_aux = (LayoutParams) Puzzle.mThumbIds[ele].getLayoutParams();
            // Each follower ends at its margin minus (delta_x - endX), i.e. shifted by the same
            // amount as the moved piece. For example, with the moved piece going from 100 to 110,
            // a follower at 250 goes to 260.
            animacion(ele, params_aux.leftMargin - (delta_x - endX) - params_aux.leftMargin, params_aux.topMargin - (delta_y - endY) - params_aux.topMargin, params_aux.leftMargin - (delta_x - endX), params_aux.topMargin - (delta_y - endY));
         }
      }
      // Updates the end-of-game buttons after every snap.
      comprobar_final();
   }


   /**
    * Merges the dragged group with the neighbour group into one new list; skipped when the pieces
    * were just placed, since placed pieces leave groups.
    */
   private void sumar_grupos(int ficha) {
      if (es_esquina == 1) return;
      comprobar_grupo_i(ficha);
      List<Integer> auxiliar = new ArrayList<>();
      auxiliar.addAll(Arrays.asList(elementos));
      auxiliar.addAll(Arrays.asList(elementos_i));
      // The larger index is removed first so the smaller one still points to the right list. For
      // example, keys 2 and 0 remove index 2 and then index 0. With only one key set, only that
      // entry is removed; with neither set, the two lone pieces form a new group.
      if (key_grupo != -1) groups.remove(Math.max(key_grupo, key_grupo_i));
      if (key_grupo_i != -1) groups.remove(key_grupo != -1 ? Math.min(key_grupo, key_grupo_i) : key_grupo_i);
      groups.add(auxiliar);
   }


   /**
    * Fills elementos with a copy of the first group list containing ficha and records its index,
    * or a one-element array with key -1.
    */
   private void comprobar_grupo(int ficha) {
      boolean en_grupo = false;
      for (int i = 0; i < groups.size(); i++) {
         if (groups.get(i).contains(ficha)) {
            elementos = new Integer[groups.get(i).size()];
            elementos = groups.get(i).toArray(elementos);
            en_grupo = true;
            key_grupo = i;
            // Pushes i past the loop bound for up to 500 groups, ending the scan at the first
            // match.
            i = 500;
         }
      }
      if (!en_grupo) {
         elementos = new Integer[1];
         elementos[0] = ficha;
         key_grupo = -1;
      }
   }

   /**
    * Same lookup as comprobar_grupo, but for the neighbour piece, into elementos_i and
    * key_grupo_i.
    */
   private void comprobar_grupo_i(int ficha) {
      boolean en_grupo = false;
      for (int i = 0; i < groups.size(); i++) {
         if (groups.get(i).contains(ficha)) {
            elementos_i = new Integer[groups.get(i).size()];
            elementos_i = groups.get(i).toArray(elementos_i);
            en_grupo = true;
            key_grupo_i = i;
            i = 500;
         }
      }
      if (!en_grupo) {
         elementos_i = new Integer[1];
         elementos_i[0] = ficha;
         key_grupo_i = -1;
      }
   }

   /**
    * Returns the live list itself, so changes by the caller affect snapping here.
    */
   List<List<Integer>> getGrupo() {
      return groups;
   }

   /**
    * Replaces the group list; key_grupo values from before no longer apply.
    */
   void setGrupo(List<List<Integer>> g) {
      groups = g;
   }

   /**
    * Corners passed as true are skipped by colocar_esquinas.
    */
   void setEsquina(boolean e0, boolean e1, boolean e2, boolean e3) {
      esquina_0 = e0;
      esquina_1 = e1;
      esquina_2 = e2;
      esquina_3 = e3;
   }


   /**
    * Gives InicioFin the tray's free length: the height left below board and banner in portrait,
    * or the width right of the board in landscape. For example, pix2 1920, dimension_1 200, height
    * 1080 and banner 150 give 490.
    */
   private void ordenar(){
      if (orientacion == 1) {
         int pixVer = pix2 - (dimension_1 + height + altura_banner);
         InicioFin.ordenar_fichas(puzzle, r, pixVer, height, pix);
      } else {
         int pixHor = pix - (height + dimension_2);
         InicioFin.ordenar_fichas_h(puzzle, r, pixHor, pix);
      }
   }

   /**
    * With nothing placed it calls botones_final(0). Otherwise it raises loose and grouped board
    * pieces above the placed ones, then calls botones_final(1), or botones_final(2) after 600 ms
    * once every piece is placed.
    */
   private void comprobar_final(){
      if(!ajustado_a_esquina){
         puzzle.botones_final(0);
         return;
      }
      for (int k = 0; k < en_puzzle.size(); k++)Puzzle.mThumbIds[en_puzzle.get(k)].bringToFront();
      for (int k = 0; k < groups.size(); k++)
         for (int m = 0; m < groups.get(k).size(); m++) Puzzle.mThumbIds[groups.get(k).get(m)].bringToFront();
      // Completion is counted from piezas_colocadas against num_piezas.
      if(Puzzle.piezas_colocadas.size() == puzzle.num_piezas){
         Handler h = new Handler();
         h.postDelayed( () -> puzzle.botones_final(2), 600);
      }
      else puzzle.botones_final(1);
   }

   /**
    * Shared by all calls and reassigned in onAnimationEnd, so it holds only the most recent
    * animation.
    */
   Animation animation;
   /**
    * x and y are displacements for the animation; end_x and end_y are the margins written when it
    * ends.
    */
   private void animacion(final int ele, final int x, final int y, int end_x, int end_y){
      // las piezas colocadas terminan en su posición del puzle
      if (es_esquina == 1){
         end_x = Puzzle.corXY[ele].x;
         end_y = Puzzle.corXY[ele].y;
      }
      final int aux_x = end_x;
      final int aux_y = end_y;
      // TranslateAnimation moves only the drawing, not the layout, so the margins are set when it
      // ends.
      animation = new TranslateAnimation( 0, x, 0, y);
      animation.setDuration(200);
      Puzzle.mThumbIds[ele].startAnimation(animation);
      animation.setAnimationListener(new Animation.AnimationListener(){
         public void onAnimationStart(Animation animation) {}
         public void onAnimationRepeat(Animation animation) {}
         public void onAnimationEnd(Animation animation) {
            // The animation is cleared before the margins change, so the view is not drawn offset
            // twice.
            Puzzle.mThumbIds[ele].setAnimation(null);
            RelativeLayout.LayoutParams params;
            params = (LayoutParams) Puzzle.mThumbIds[ele].getLayoutParams();
            params.leftMargin = aux_x;
            params.topMargin = aux_y;
            Puzzle.mThumbIds[ele].setLayoutParams(params);
            // es_esquina is read again when the animation ends, so its value then, not at the
            // start, decides whether the scale effect plays.
            if (es_esquina == 1) {
               animation = AnimationUtils.loadAnimation(puzzle, R.anim.scale);
               Puzzle.mThumbIds[ele].startAnimation(animation);
            }
         }
      });
   }
}
