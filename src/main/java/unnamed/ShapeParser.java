package unnamed;

import java.io.IOException;

/**
 * Parses a shape content model from JSON.
 */
public class ShapeParser {

  public static gn.a SHAPE_TYPE_KEY = ((gn.a) null).a("ty", "d");

  public static ok parseShape(
      gn reader, oh composition) throws IOException {
    String type = null;
    // Used only by the "el" branch, and stays 2 unless "d" appears before "ty".
    int hd = 2;
    reader.c();
    typeLoop:
    while (reader.j()) {
      switch (reader.a(SHAPE_TYPE_KEY)) {
        case 0:
          type = reader.y();
          break typeLoop;
        case 1:
          hd = reader.w();
          break;
        default:
          reader.z();
          reader.A();
      }
    }
    // An object without "ty" yields null.
    if (type == null) {
      return null;
    }

    ok model = null;
    switch (type) {
      case "gr":
        model = zm.a(reader, composition);
        break;
      case "st":
        model = bn.a(reader, composition);
        break;
      case "gs":
        model = hm.a(reader, composition);
        break;
      case "fl":
        model = ym.a(reader, composition);
        break;
      case "gf":
        model = gm.a(reader, composition);
        break;
      case "tr":
        model = wl.a(reader, composition);
        break;
      case "sh":
        model = an.a(reader, composition);
        break;
      case "el":
        model = yl.a(reader, composition, hd);
        break;
      case "rc":
        model = um.a(reader, composition);
        break;
      case "tm":
        model = cn.a(reader, composition);
        break;
      case "sr":
        model = tm.a(reader, composition);
        break;
      case "mm":
        // This parser gets no composition; the warning is recorded on the composition instead.
        model = pm.a(reader);
        composition.a(
            "Animation contains merge paths. Merge paths are only supported on KitKat+ "
                + "and must be manually enabled by calling enableMergePathsForKitKatAndAbove().");
        break;
      case "rp":
        model = vm.a(reader, composition);
        break;
      default:
        // Unknown types are logged, and the method returns null after the object is consumed.
        mn.b("Unknown shape type " + type);
    }

    // Skips the remaining values so f() closes the object at its end.
    while (reader.j()) {
      reader.A();
    }

    reader.f();
    return model;
  }
}
