/*
 * Shows a RecyclerView of square thumbnails built from a list of Titular entries, inside an
 * activity that must be a Seleccion. onCreateViewHolder inflates listitem_titular and sends clicks
 * on each item root through this adapter's onClick to an optional outside listener. Each
 * TitularesViewHolder sizes its views once from the activity's ancho, orientacion and margenes.
 * bindTitular then reads the activity's posicion to choose how the picture is loaded and which
 * badges and buttons go on top. Its delete buttons call the activity's ventana_opciones.
 */
package com.norlara.jigsawpuzzles;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norlara.animalspuzzledos.R;

import java.util.ArrayList;

/**
 * The adapter is itself the click listener of every item root, so a single outside listener, set
 * later or never, receives all item clicks.
 */
class AdaptadorTitulares extends RecyclerView.Adapter<AdaptadorTitulares.TitularesViewHolder>
        implements View.OnClickListener {

    // Dataset de titulares
    private final ArrayList<Titular> datos;

    // Listener del click, se ejecuta cuando se hace click en un item.
    private View.OnClickListener listener;

    /**
     * Constructor en el que se inicializa el dataset
     *
     * @param datos Datos del ArrayList
     */
    AdaptadorTitulares(ArrayList<Titular> datos) {
        // The list is kept by reference, so getItemCount and onBindViewHolder read whatever the
        // caller later puts in it.
        this.datos = datos;
    }

    /**
     * Creamos el ViewHolder con el layout del item
     */
    @Override
    public TitularesViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflamos la vista a partir del layout y se la pasamos al constructor del ViewHolder
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        // attachToRoot is false because the RecyclerView adds the view itself. The parent is still
        // passed so the layout's root parameters resolve against it.
        View view = layoutInflater.inflate(R.layout.listitem_titular, viewGroup, false);
        // Set once per created view, so rebinding a recycled holder keeps routing its clicks
        // through this adapter.
        view.setOnClickListener(this);
        return new TitularesViewHolder(view);
    }

    /**
     * Procedemos a crear/rellenar el item con los valores para una cierta posicion dada
     */
    @Override
    public void onBindViewHolder(TitularesViewHolder viewHolder, final int position) {
        // position comes from the RecyclerView and lies in 0..getItemCount()-1 while the list is
        // unchanged.
        Titular item = datos.get(position);
        viewHolder.bindTitular(item);
    }

    /**
     * Obtenemos el total de elementos que contiene nuestro adaptador
     */
    @Override
    public int getItemCount() {
        return datos.size();
    }

    /**
     * Con este metodo podemos darle el listener del click al Adaptador
     *
     * @param listener Listener
     */
    public void setOnClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Ejecutamos el metodo onClick del listener
     *
     * @param view Vista pulsada
     */
    @Override
    public void onClick(View view) {
        // Clicks that arrive before setOnClickListener, or after it was given null, are dropped
        // rather than throwing.
        if (listener != null) {
            listener.onClick(view);
        }
    }

    /**
     * Creamos el ViewHolder con los datos del item
     */
    static class TitularesViewHolder extends RecyclerView.ViewHolder {
        /**
         * The badge and button fields hold the views that the last bindTitular added, so the next
         * bind can remove them. They start null and get new views on each bind instead of being
         * reused.
         */
        ImageView icon_guardado;
        private ImageView image_genero;
        private final ImageView central_image;
        private final Context context;
        private final RelativeLayout contenedor_item;
        /**
         * ancho is the side of the square thumbnail in pixels. It and pix are read once from the
         * activity when the holder is built.
         */
        private final int ancho;
        private final int pix;
        private ImageView icon_info;
        private TextView txt_fecha;
        private ImageView icon_eliminar;

        /**
         * Constructor
         *
         * @param itemView View
         */
        TitularesViewHolder(View itemView) {
            super(itemView);

            central_image = itemView.findViewById(R.id.centralImage);
            // The context comes from the inflated view. Every later cast to Seleccion throws
            // ClassCastException if the list sits in any other activity.
            context = central_image.getContext();

            Acciones acciones = new Acciones(context);

            ancho = ((Seleccion) context).ancho;

            // Tamaño imagen
            RelativeLayout.LayoutParams layoutParams;
            // The image is forced to an ancho by ancho square, so every thumbnail has the same
            // size whatever the picture's proportions.
            layoutParams = new RelativeLayout.LayoutParams(ancho, ancho);
            central_image.setLayoutParams(layoutParams);

            int ancho_buffer;
            // When orientacion is 2 the container gets extra width equal to margenes. Otherwise it
            // is exactly as wide as the image.
            if (((Seleccion) context).orientacion == 2)
                ancho_buffer = ((Seleccion) context).margenes;
            else
                ancho_buffer = 0;

            // Boton de seleccion de marco
            layoutParams = new RelativeLayout.LayoutParams(ancho, ancho);
            ImageView imageView = itemView.findViewById(R.id.btMarco);
            imageView.setLayoutParams(layoutParams);
            imageView.setBackgroundResource(R.drawable.marco_button);
            // setBackground replaces the background that was just set from marco_button, so only
            // this drawable remains.
            imageView.setBackground(acciones.devuelve_state_boton_marco(0));

            // Tamaño pix
            pix = ((Seleccion) context).pix;

            // Example: with ancho 300, margenes 40 and orientacion 2 the container is 340 by 300.
            // In any other orientation it is 300 by 300.
            layoutParams = new RelativeLayout.LayoutParams(ancho_buffer + ancho, ancho);
            contenedor_item = itemView.findViewById(R.id.contenedorItem);
            contenedor_item.setLayoutParams(layoutParams);

        }

        /**
         * Procedemos a configurar la imagen y titulo que contendrá el item
         *
         * @param item Titular con el nombre de la imagen y el titulo
         */
        void bindTitular(final Titular item) {
            final Acciones acciones = new Acciones(context);
            final Tamanos tamanos = new Tamanos(context);
            // Half the button margin, rounded down by integer division, is the inset used for
            // every badge and button below.
            final int margen = tamanos.get_margen_boton() / 2;
            final int tamano_boton = tamanos.get_tamano_boton();

            String id = item.getNombre_central();
            Bitmap photo;
            int resID2;
            int resID;

            int icon_estilo;
            RelativeLayout.LayoutParams params;

            // Holders are recycled, so the previous bind's picture and the views it added are
            // removed before this item adds its own.
            central_image.setImageDrawable(null);
            contenedor_item.removeView(image_genero);
            contenedor_item.removeView(icon_eliminar);
            contenedor_item.removeView(icon_info);
            contenedor_item.removeView(txt_fecha);
            contenedor_item.removeView(icon_guardado);

            // posicion 0 shows the foto drawable or photo files, posicion 11 shows pictures with
            // style, info and delete buttons, and any other value shows a drawable looked up by
            // name.
            if (((Seleccion) context).posicion == 0) {
                // The entry named foto is a drawable resource. Any other id is treated as a file
                // path and gets a delete button.
                if (id.equals("foto")) {
                    resID = context.getResources().getIdentifier(id, "drawable", context.getPackageName());
                    photo = BitmapFactory.decodeResource(context.getResources(), resID);
                    photo = Bitmap.createScaledBitmap(photo, ancho, ancho, true);
                } else {
                    photo = BitmapFactory.decodeFile(id);
                    // An unreadable file ends the bind with the image cleared and no buttons,
                    // leaving an empty square.
                    if (photo == null)
                        return;
                    photo = Bitmap.createScaledBitmap(photo, ancho, ancho, true);

                    icon_eliminar = new ImageView(context);
                    params = new RelativeLayout.LayoutParams(tamano_boton, tamano_boton);
                    // Puts the delete button inside the top-right corner. With ancho 300,
                    // tamano_boton 48 and margen 8, leftMargin is 244, so the button ends 8 pixels
                    // before the image edge.
                    params.leftMargin = ancho - tamano_boton - margen;
                    params.topMargin = margen;
                    icon_eliminar.setImageResource(R.drawable.ic_suggestions_delete);
                    icon_eliminar.setBackground(acciones.devuelve_state_boton());
                    contenedor_item.addView(icon_eliminar, params);
                    icon_eliminar.setLayoutParams(params);
                    icon_eliminar.setOnClickListener(view -> {
                        // Only the last path segment is passed on, so /a/b/cat.jpg gives cat.jpg,
                        // sent with code 61 and 0.
                        String[] split = id.split("/");
                        String nombre_foto = split[split.length - 1];

                        ((Seleccion) context).ventana_opciones(61, 0, nombre_foto);

                    });

                    // Copa
                    if (item.getEs_copa() == 1) {
                        // This badge sits in the top-left corner and is added only when getEs_copa
                        // is 1.
                        image_genero = new ImageView(context);
                        params = new RelativeLayout.LayoutParams(tamano_boton, tamano_boton);
                        params.leftMargin = margen;
                        params.topMargin = margen;
                        image_genero.setImageResource(R.drawable.ok);
                        contenedor_item.addView(image_genero, params);
                    }
                    if (item.getEs_media() == 1) {
                        icon_guardado = new ImageView(context);
                        // The saved badge is twice the button size, pinned to the bottom, and
                        // inset by twice margen from the left and bottom.
                        params = new RelativeLayout.LayoutParams(tamano_boton * 2, tamano_boton * 2);
                        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                        params.leftMargin = params.bottomMargin = margen * 2;
                        icon_guardado.setImageResource(R.drawable.ic_menu_save);
                        contenedor_item.addView(icon_guardado, params);
                    }
                }
                central_image.setImageBitmap(photo);
            } else if (((Seleccion) context).posicion == 11) {
                // Names containing .smg are read from the file system. Anything else is a drawable
                // resource name.
                if (id.contains(".smg"))
                    photo = BitmapFactory.decodeFile(id);
                else {
                    resID = context.getResources().getIdentifier(id, "drawable", context.getPackageName());
                    photo = BitmapFactory.decodeResource(context.getResources(), resID);
                }
                // If decoding fails nothing is added, so the item stays an empty square.
                if (photo != null) {

                    photo = Bitmap.createScaledBitmap(photo, ancho, ancho, true);
                    central_image.setImageBitmap(photo);

                    icon_estilo = item.getIcon_estilo();

                    icon_guardado = new ImageView(context);
                    params = new RelativeLayout.LayoutParams(tamano_boton * 2, tamano_boton * 2);
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                    params.leftMargin = params.bottomMargin = margen * 2;
                    // The badge resource name is built from the number, so icon_estilo 3 looks up
                    // the drawable estilo_b_3.
                    resID2 = context.getResources().getIdentifier("estilo_b_" + icon_estilo, "drawable", context.getPackageName());
                    icon_guardado.setImageResource(resID2);
                    contenedor_item.addView(icon_guardado, params);

                    params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                    params.topMargin = pix * 2 / pix;
                    params.leftMargin = pix * 2 / pix;

                    txt_fecha = new TextView(context);
                    // The title overlay starts hidden and only the info button below shows it.
                    txt_fecha.setVisibility(TextView.GONE);
                    txt_fecha.setLayoutParams(params);
                    txt_fecha.setText(item.getTitulo());
                    Fondo fondo = new Fondo();
                    int color = fondo.fondo_con_color(context);
                    // The AND keeps the colour's RGB and lowers its alpha byte. An opaque colour
                    // with alpha 0xff ends with alpha 0xdd, so the picture shows faintly through.
                    txt_fecha.setBackgroundColor(color & 0xddffffff);
                    txt_fecha.setGravity(Gravity.CENTER);
                    txt_fecha.setTextColor(Color.WHITE);
                    txt_fecha.setTextSize(tamanos.get_text_size());
                    contenedor_item.addView(txt_fecha);

                    icon_eliminar = new ImageView(context);
                    params = new RelativeLayout.LayoutParams(tamano_boton, tamano_boton);
                    params.leftMargin = ancho - tamano_boton - margen;
                    params.topMargin = margen;
                    icon_eliminar.setImageResource(R.drawable.ic_suggestions_delete);
                    icon_eliminar.setBackground(acciones.devuelve_state_boton());
                    contenedor_item.addView(icon_eliminar, params);
                    // This delete passes the entry's row id with code 62 and an empty name, unlike
                    // the file-based delete in the posicion 0 branch.
                    icon_eliminar.setOnClickListener(view -> ((Seleccion) context).ventana_opciones(62, item.getRowid(), ""));

                    params = new RelativeLayout.LayoutParams(tamano_boton, tamano_boton);
                    params.leftMargin = margen;
                    params.topMargin = margen;

                    icon_info = new ImageView(context);
                    icon_info.setImageResource(R.drawable.ic_menu_info);
                    icon_info.setBackground(acciones.devuelve_state_boton());
                    contenedor_item.addView(icon_info, params);

                    // A one-element array holds the toggle state because a lambda can only capture
                    // effectively final locals. It starts at 0 on each bind, matching the hidden
                    // overlay.
                    final int[] verifica = {0};
                    icon_info.setOnClickListener(view -> {
                        if (verifica[0] == 0) {
                            verifica[0] = 1;
                            txt_fecha.setVisibility(TextView.VISIBLE);
                        } else {
                            verifica[0] = 0;
                            txt_fecha.setVisibility(TextView.GONE);
                        }
                    });

                }
            } else {
                // Here the id is always a drawable name, and the same copa and saved badges as the
                // photo branch are added.
                resID = context.getResources().getIdentifier(id, "drawable", context.getPackageName());
                photo = BitmapFactory.decodeResource(context.getResources(), resID);
                photo = Bitmap.createScaledBitmap(photo, ancho, ancho, true);
                if (item.getEs_copa() == 1) {
                    image_genero = new ImageView(context);
                    params = new RelativeLayout.LayoutParams(tamano_boton, tamano_boton);
                    params.leftMargin = margen;
                    params.topMargin = margen;
                    image_genero.setImageResource(R.drawable.ok);
                    contenedor_item.addView(image_genero, params);
                }
                if (item.getEs_media() == 1) {
                    icon_guardado = new ImageView(context);
                    params = new RelativeLayout.LayoutParams(tamano_boton * 2, tamano_boton * 2);
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                    params.leftMargin = params.bottomMargin = margen * 2;
                    icon_guardado.setImageResource(R.drawable.ic_menu_save);
                    contenedor_item.addView(icon_guardado, params);
                }
                central_image.setImageBitmap(photo);

            }

        }
    }
}
