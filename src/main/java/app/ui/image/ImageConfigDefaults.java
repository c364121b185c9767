package app.ui.image;

public abstract class ImageConfigDefaults {
   /**
    * A single instance, created when the class loads, that AsyncImage passes into every request.
    */
   public static final j0.a_2 defaultConfig = new j0.a_2();
}
