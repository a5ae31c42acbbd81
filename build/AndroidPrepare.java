/*
 * Prepares a Maven build's Android resources and AAR libraries without the Android SDK, in four
 * stages that `main` runs in a fixed order. Each stage reads what the previous one left under the
 * work directory: unpacked AAR trees, rewritten XML, aapt's R.txt. Filtering keeps its state in
 * static fields (framework attr names, macro bodies, counters) that later passes read. Macros are
 * collected from every res dir before any file is filtered, so the passes cannot be interleaved
 * per directory.
 */
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Android resource/AAR preparation for a plain Maven build, without the Android SDK. Run with the JDK's
 * single-file source launcher:
 *
 * <pre>java build/AndroidPrepare.java aapt=aapt framework=/usr/share/android-framework-res/framework-res.apk \
 *   manifest=src/main/AndroidManifest.xml res=src/main/res work=target/android \
 *   gen=target/generated-sources/aapt classes=target/classes testClasses=target/test-classes \
 *   mainAars=target/android/aars-main.txt testAars=target/android/aars-test.txt [maxApi=29] [extraPackages=a.b:c.d]</pre>
 *
 * <ol>
 *   <li>Unzips every AAR in mainAars/testAars (path-separator lists from dependency:build-classpath, in Maven
 *       dependency order) to work/aars/NNN-name/, and extracts its classes.jar and libs/*.jar into classes (main)
 *       or testClasses (test-only AARs) so that kotlinc, javac and surefire see them.</li>
 *   <li>Rewrites AAR (and a copy of the app's) resources so that aapt1 can link them against the API-maxApi
 *       framework-res.apk: drops -vNN resource dirs above maxApi; expands aapt2 &lt;macro&gt;s; &lt;id name/&gt; to
 *       &lt;item type="id"/&gt;; &lt;dimen&gt;30%&lt;/dimen&gt; to a fraction item; drops format= on android: attrs
 *       in styleables; removes android: attrs unknown to the framework (e.g. android:lStar) from styleables,
 *       styles and XML files; "@id/" to "@+id/" in XML files; extracts inline &lt;aapt:attr&gt; resources into
 *       their own files (as aapt2 does).</li>
 *   <li>Runs aapt package with the app res first and the AAR res dirs as overlays, writing the app's R.java,
 *       R.txt and work/resources.ap_.</li>
 *   <li>Writes an R.java for every AAR package with resources, holding only the symbols in that AAR's R.txt
 *       (as AGP does) with the app's final values; a styleable index of a removed android: attr is aliased to
 *       the same-named app attr (ColorStateListItem_android_lStar = ColorStateListItem_lStar).</li>
 * </ol>
 */
public class AndroidPrepare {
  /**
   * Namespace URI of inline aapt:attr elements. `filterRes` scans file text for it, and
   * `extractInlineXml` finds elements by it.
   */
  static final String AAPT_NS = "http://schemas.android.com/aapt";
  /**
   * Matches one whole qualifier segment of a resource dir name, such as v21 in drawable-v21. Group
   * 1 is the API level that is compared with maxApi.
   */
  static final Pattern API_QUALIFIER = Pattern.compile("v(\\d+)");

  /**
   * Attr names, without the android: prefix, that the framework resource table declares. It is
   * filled before any filtering, and both the styleable filter and `replaceUnknown` decide
   * keep-or-drop by looking names up here.
   */
  static Set<String> frameworkAttrs = new TreeSet<>();
  /**
   * Maps a macro name to its trimmed body, gathered from all res dirs, so a macro defined in one
   * AAR expands in every other. A later duplicate name replaces an earlier one.
   */
  static Map<String, String> macros = new LinkedHashMap<>();
  /** styleable name -> removed android attr names */
  static Map<String, Set<String>> removedStyleableAttrs = new LinkedHashMap<>();
  /**
   * These counters only feed the summary line printed after filtering.
   */
  static int droppedDirs, removedAttrs, extractedInline;

  public static void main(String[] args) throws Exception {
    // Each argument is split at its first '=', so a value may itself contain '=' and a repeated
    // key keeps its last value. An argument with no '=' makes substring throw.
    Map<String, String> o = new LinkedHashMap<>();
    for (String a : args) {
      int i = a.indexOf('=');
      o.put(a.substring(0, i), a.substring(i + 1));
    }
    String aapt = o.getOrDefault("aapt", "aapt");
    Path framework = Paths.get(o.get("framework"));
    Path manifest = Paths.get(o.get("manifest"));
    Path appRes = Paths.get(o.get("res"));
    Path work = Paths.get(o.get("work"));
    Path gen = Paths.get(o.get("gen"));
    Path classes = Paths.get(o.get("classes"));
    Path testClasses = Paths.get(o.get("testClasses"));
    // A maxApi that is not a number throws NumberFormatException before any file is touched.
    int maxApi = Integer.parseInt(o.getOrDefault("maxApi", "29"));

    // Earlier outputs are wiped because unpacked AARs and the app res copy are rewritten in place,
    // and reusing them would filter files twice. classes and testClasses are only created, never
    // cleared, so jar entries overwrite files already there.
    deleteRecursively(work.resolve("aars"));
    deleteRecursively(work.resolve("app-res"));
    deleteRecursively(gen);
    Files.createDirectories(gen);
    Files.createDirectories(classes);
    Files.createDirectories(testClasses);

    // 1. unpack
    List<Path> libDirs = new ArrayList<>();
    // Main and test AARs share one counter, so prefixes stay unique and follow list order. For
    // a.aar then b.aar the dirs are 001-a and 002-b.
    int n = 0;
    for (String aar : readList(Paths.get(o.get("mainAars")))) {
      Path dir = work.resolve("aars").resolve(String.format("%03d-%s", ++n, stripExt(Paths.get(aar).getFileName().toString())));
      unpackAar(Paths.get(aar), dir, classes);
      // Only main AARs enter libDirs, so only their res and R.txt take part in linking and in
      // library R generation.
      libDirs.add(dir);
    }
    if (o.containsKey("testAars")) {
      for (String aar : readList(Paths.get(o.get("testAars")))) {
        Path dir = work.resolve("aars").resolve(String.format("%03d-%s", ++n, stripExt(Paths.get(aar).getFileName().toString())));
        // Test AARs only supply classes to testClasses; their unpacked res never reaches resDirs.
        unpackAar(Paths.get(aar), dir, testClasses);
      }
    }

    // 2. filter resources
    frameworkAttrs = frameworkAttrs(aapt, framework);
    // The app's res is copied because filtering writes files in place. The copy is always the
    // first entry of resDirs.
    Path appResCopy = work.resolve("app-res");
    // With no app res dir the copy is never created, though its path stays in resDirs.
    // `dropNewerApiDirs` and `xmlFiles` return early for a missing dir.
    if (Files.isDirectory(appRes)) copyRecursively(appRes, appResCopy);
    List<Path> resDirs = new ArrayList<>();
    resDirs.add(appResCopy);
    Set<String> extraPackages = new TreeSet<>();
    for (Path dir : libDirs) {
      Path res = dir.resolve("res");
      // A res tree holding only empty directories counts as absent and is not passed to aapt.
      boolean hasRes = Files.isDirectory(res) && !isEmptyTree(res);
      if (hasRes) resDirs.add(res);
      Path rtxt = dir.resolve("R.txt");
      // A library gets an R class if it has resources or a non-empty R.txt. A manifest without a
      // package attribute leaves it out.
      if (hasRes || (Files.exists(rtxt) && Files.size(rtxt) > 0)) {
        String pkg = manifestPackage(dir.resolve("AndroidManifest.xml"));
        if (pkg != null) extraPackages.add(pkg);
      }
    }
    // The app's own package is removed because aapt writes its R.java; keeping it would let stage
    // 4 overwrite that file.
    extraPackages.remove(manifestPackage(manifest));
    // Dirs above maxApi are deleted before macros are read from them, and every macro is collected
    // before the first file is filtered, because `filterRes` expands macros.
    for (Path res : resDirs) dropNewerApiDirs(res, maxApi);
    for (Path res : resDirs) collectMacros(res);
    for (Path res : resDirs) filterRes(res);
    // `resDirs.size() - 1` leaves out the app copy. `macros.size()` counts distinct macro names,
    // not expansions.
    System.out.printf("android-prepare: %d AARs, %d res dirs, dropped %d -vNN>%d dirs, expanded %d macros, "
        + "removed %d unknown android: attrs, extracted %d inline aapt:attr%n",
        n, resDirs.size() - 1, droppedDirs, maxApi, macros.size(), removedAttrs, extractedInline);

    // 3. aapt
    List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
        "--no-version-vectors", "-M", manifest.toString(), "-I", framework.toString()));
    // Each res dir becomes its own -S argument, in resDirs order.
    for (Path r : resDirs) {
      cmd.add("-S");
      cmd.add(r.toString());
    }
    // aapt takes extra packages only from this option. The set computed above only chooses which
    // library R classes stage 4 writes.
    if (o.containsKey("extraPackages")) cmd.addAll(List.of("--extra-packages", o.get("extraPackages")));
    // `--output-text-symbols` takes a directory; the R.txt written there is read back below as
    // work/R.txt.
    cmd.addAll(List.of("--output-text-symbols", work.toString(), "-J", gen.toString(),
        "-F", work.resolve("resources.ap_").toString()));
    Process p = new ProcessBuilder(cmd).inheritIO().start();
    int rc = p.waitFor();
    // On failure the full command is printed and the JVM exits with aapt's own code, so the
    // calling build fails too.
    if (rc != 0) {
      System.err.println("android-prepare: aapt failed (" + rc + "): " + String.join(" ", cmd));
      System.exit(rc);
    }

    // 4. library R classes: like AGP, each library package gets the symbols of its own R.txt, with the app's
    //    final values (only aapt's app R.txt has them); symbols lost to filtering get an alias or 0.
    Map<String, String> appSymbols = readSymbols(work.resolve("R.txt"));
    // Keyed by package, so AARs sharing a package merge their symbols into one R class.
    Map<String, Map<String, String>> libSymbols = new LinkedHashMap<>();
    for (Path dir : libDirs) {
      String pkg = manifestPackage(dir.resolve("AndroidManifest.xml"));
      if (pkg == null || !extraPackages.contains(pkg)) continue;
      Path rtxt = dir.resolve("R.txt");
      // A library without an R.txt is given every app symbol.
      Map<String, String> wanted = Files.exists(rtxt) ? readSymbols(rtxt) : appSymbols;
      libSymbols.computeIfAbsent(pkg, k -> new LinkedHashMap<>()).putAll(wanted);
    }
    int missing = 0, aliased = 0, fields = 0;
    for (Map.Entry<String, Map<String, String>> e : libSymbols.entrySet()) {
      StringBuilder java = new StringBuilder("/* Generated by build/AndroidPrepare.java from aapt's R.txt. */\npackage ")
          .append(e.getKey()).append(";\n\npublic final class R {\n");
      Map<String, List<String>> byType = new LinkedHashMap<>();
      for (String key : e.getValue().keySet()) {
        String type = key.substring(0, key.indexOf(' ')), name = key.substring(key.indexOf(' ') + 1);
        String value = appSymbols.get(key);
        // The library's own value only decides int versus int[]: a value starting with '{' makes
        // an array field.
        boolean array = e.getValue().get(key).startsWith("{");
        // Only styleable fields are aliased. `replace` rewrites every occurrence of _android_ in
        // the name, and a miss falls through to the default below.
        if (value == null && type.equals("styleable") && name.contains("_android_")) {
          value = appSymbols.get("styleable " + name.replace("_android_", "_"));
          if (value != null) aliased++;
        }
        if (value == null) {
          missing++;
          // Unresolved symbols still get a field, an empty array or 0, so code that refers to them
          // compiles.
          value = array ? "{ }" : "0";
        }
        byType.computeIfAbsent(type, k -> new ArrayList<>())
            .add("    public static final int" + (array ? "[] " : " ") + name + " = " + value + ";");
        fields++;
      }
      // Nested classes follow the first appearance of each type, and fields keep R.txt order.
      for (Map.Entry<String, List<String>> t : byType.entrySet()) {
        java.append("  public static final class ").append(t.getKey()).append(" {\n");
        for (String line : t.getValue()) java.append("  ").append(line).append('\n');
        java.append("    private ").append(t.getKey()).append("() {}\n  }\n");
      }
      java.append("  private R() {}\n}\n");
      // Package dots become directories under gen, beside the app R.java that aapt writes there.
      Path out = gen.resolve(e.getKey().replace('.', '/')).resolve("R.java");
      Files.createDirectories(out.getParent());
      Files.writeString(out, java.toString());
    }
    System.out.printf("android-prepare: app R + %d library R classes (%d fields, %d aliased to app attrs, %d unresolved set to 0)%n",
        libSymbols.size(), fields, aliased, missing);
  }

  // ---------------------------------------------------------------- unpacking

  static List<String> readList(Path f) throws IOException {
    // A missing list file means no AARs. The text is split on the platform path separator, blank
    // pieces are skipped and each piece is trimmed, which also drops a trailing newline.
    if (!Files.exists(f)) return List.of();
    List<String> out = new ArrayList<>();
    for (String s : Files.readString(f).split(Pattern.quote(File.pathSeparator))) {
      if (!s.isBlank()) out.add(s.trim());
    }
    return out;
  }

  static void unpackAar(Path aar, Path dir, Path classesDest) throws IOException {
    Files.createDirectories(dir);
    try (ZipFile zf = new ZipFile(aar.toFile())) {
      // Only jars, res/, assets/, the manifest and R.txt are taken; every other entry is ignored.
      for (ZipEntry e : zf.stream().collect(Collectors.toList())) {
        String name = e.getName();
        if (e.isDirectory()) continue;
        if (name.equals("classes.jar") || (name.startsWith("libs/") && name.endsWith(".jar"))) {
          try (InputStream in = zf.getInputStream(e)) {
            // Nested jars are read straight from the entry stream without touching disk. Jars of
            // every AAR are flattened into one classes dir, so a class in two jars keeps the copy
            // written last.
            extractJar(in, classesDest);
          }
        } else if (name.startsWith("res/") || name.startsWith("assets/") || name.equals("AndroidManifest.xml")
            || name.equals("R.txt")) {
          try (InputStream in = zf.getInputStream(e)) {
            write(safeResolve(dir, name), in);
          }
        }
      }
    }
  }

  static void extractJar(InputStream jar, Path dest) throws IOException {
    ZipInputStream zin = new ZipInputStream(jar);
    for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
      // Jar manifests are skipped because every jar's would land on the same META-INF/MANIFEST.MF
      // path.
      if (e.isDirectory() || e.getName().equalsIgnoreCase("META-INF/MANIFEST.MF")) continue;
      // `transferTo` on a ZipInputStream stops at the end of the current entry, so the next
      // `getNextEntry` continues correctly.
      write(safeResolve(dest, e.getName()), zin);
    }
  }

  static Path safeResolve(Path dir, String name) throws IOException {
    // Normalizing collapses '..' segments, so an entry such as ../x resolves outside dir and is
    // rejected with an IOException instead of being written.
    Path p = dir.resolve(name).normalize();
    if (!p.startsWith(dir.normalize())) throw new IOException("bad zip entry " + name);
    return p;
  }

  static void write(Path p, InputStream in) throws IOException {
    // Parent dirs are created per file because zip entries need not come with directory entries.
    // An existing file is truncated and replaced.
    Files.createDirectories(p.getParent());
    try (OutputStream out = Files.newOutputStream(p)) {
      in.transferTo(out);
    }
  }

  // ---------------------------------------------------------------- resource filtering

  static Set<String> frameworkAttrs(String aapt, Path framework) throws Exception {
    // stderr is merged into stdout and read fully before `waitFor`, so the child cannot stall on a
    // full pipe. Success is judged only by finding at least one attr.
    Process p = new ProcessBuilder(aapt, "dump", "resources", framework.toString()).redirectErrorStream(true).start();
    ByteArrayOutputStream bos = new ByteArrayOutputStream();
    p.getInputStream().transferTo(bos);
    p.waitFor();
    Set<String> attrs = new TreeSet<>();
    // Each dump line "spec resource 0x... android:attr/NAME:" adds NAME; the hex id is ignored.
    Matcher m = Pattern.compile("spec resource 0x[0-9a-f]+ android:attr/([A-Za-z0-9_]+):").matcher(bos.toString(StandardCharsets.UTF_8));
    while (m.find()) attrs.add(m.group(1));
    if (attrs.isEmpty()) throw new IllegalStateException("no attrs found in " + framework);
    return attrs;
  }

  static void dropNewerApiDirs(Path res, int maxApi) throws IOException {
    if (!Files.isDirectory(res)) return;
    try (Stream<Path> s = Files.list(res)) {
      for (Path d : s.collect(Collectors.toList())) {
        // The first dash segment is the resource type and is skipped, so only qualifiers are
        // tested. With maxApi 29, values-v30 is deleted while values-v29 and layout-land stay.
        String[] q = d.getFileName().toString().split("-");
        for (int i = 1; i < q.length; i++) {
          Matcher m = API_QUALIFIER.matcher(q[i]);
          if (m.matches() && Integer.parseInt(m.group(1)) > maxApi) {
            deleteRecursively(d);
            droppedDirs++;
            // One matching qualifier is enough; breaking stops the same dir from being deleted and
            // counted twice.
            break;
          }
        }
      }
    }
  }

  /**
   * The body is matched lazily with DOTALL, so a macro may span lines and two macros never merge.
   * Trailing whitespace is consumed, so removal leaves no blank line. name must be the first
   * attribute.
   */
  static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>\\s*", Pattern.DOTALL);

  static void collectMacros(Path res) throws IOException {
    for (Path f : xmlFiles(res, true)) {
      String s = Files.readString(f);
      if (!s.contains("<macro")) continue;
      Matcher m = MACRO.matcher(s);
      while (m.find()) macros.put(m.group(1), m.group(2).trim());
      // Definitions are stripped after collection because aapt1 does not know `<macro>`. Files
      // without "<macro" are left untouched.
      Files.writeString(f, MACRO.matcher(s).replaceAll(""));
    }
  }

  static String expandMacros(String s) {
    // Rounds repeat so a macro whose body uses another macro resolves too, up to 10 levels. An
    // unknown name is written back unchanged, which keeps "@macro/" in the text, so all 10 rounds
    // run and it stays.
    for (int round = 0; round < 10 && s.contains("@macro/"); round++) {
      Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(s);
      StringBuilder sb = new StringBuilder();
      while (m.find()) {
        String v = macros.get(m.group(1));
        // `quoteReplacement` keeps a '$' or '\' in a body literal rather than reading it as a
        // group reference.
        m.appendReplacement(sb, Matcher.quoteReplacement(v != null ? v : m.group()));
      }
      m.appendTail(sb);
      s = sb.toString();
    }
    return s;
  }

  /**
   * Groups are 1 the opening tag, 2 the styleable name, 3 the body and 4 the closing tag. The lazy
   * body makes each declare-styleable match on its own.
   */
  static final Pattern STYLEABLE = Pattern.compile("(<declare-styleable\\s+name=\"([^\"]+)\"\\s*>)(.*?)(</declare-styleable>)", Pattern.DOTALL);
  /**
   * Only self-closing android: attr references match, with their trailing whitespace so removal
   * leaves no gap.
   */
  static final Pattern STYLEABLE_ANDROID_ATTR = Pattern.compile("<attr\\s+name=\"android:([A-Za-z0-9_]+)\"\\s*/>\\s*");
  /**
   * Both attribute orders are handled. Only the text up to the later of name and format is
   * replaced, so "/>" and anything after it survive.
   */
  static final Pattern ANDROID_ATTR_FORMAT_1 = Pattern.compile("<attr\\s+format=\"[^\"]*\"\\s+name=\"(android:[^\"]+)\"");
  static final Pattern ANDROID_ATTR_FORMAT_2 = Pattern.compile("<attr\\s+name=\"(android:[^\"]+)\"\\s+format=\"[^\"]*\"");
  static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*(/>|>\\s*</id>)");
  /**
   * A dimen whose whole value is a signed or unsigned percentage, optionally with p, such as 30%
   * or -12.5%p. The value group keeps its % sign.
   */
  static final Pattern FRACTION_DIMEN = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*(-?[0-9.]+%p?)\\s*</dimen>");
  /**
   * Matches a whole style item including its value and trailing whitespace, so an unknown attr's
   * item is removed entirely.
   */
  static final Pattern STYLE_ITEM_ANDROID = Pattern.compile("<item\\s+name=\"android:([A-Za-z0-9_]+)\"[^>]*>.*?</item>\\s*", Pattern.DOTALL);
  /**
   * Matches any whitespace-led android:x="..." attribute, and removal takes the whitespace with
   * it.
   */
  static final Pattern XML_ANDROID_ATTR = Pattern.compile("\\s+android:([A-Za-z0-9_]+)=\"[^\"]*\"");

  static void filterRes(Path res) throws Exception {
    for (Path f : xmlFiles(res, true)) {
      // Macros are expanded first so the rewrites see final text. format= is dropped before
      // styleables are scanned because STYLEABLE_ANDROID_ATTR only matches a bare `<attr
      // name="android:x"/>`.
      String s = expandMacros(Files.readString(f));
      s = ID_TAG.matcher(s).replaceAll("<item type=\"id\" name=\"$1\"/>");
      s = FRACTION_DIMEN.matcher(s).replaceAll("<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
      s = ANDROID_ATTR_FORMAT_1.matcher(s).replaceAll("<attr name=\"$1\"");
      s = ANDROID_ATTR_FORMAT_2.matcher(s).replaceAll("<attr name=\"$1\"");
      // styleables: drop android: attrs the framework does not know (remember them for R aliases)
      Matcher m = STYLEABLE.matcher(s);
      StringBuilder sb = new StringBuilder();
      while (m.find()) {
        String styleable = m.group(2);
        Matcher a = STYLEABLE_ANDROID_ATTR.matcher(m.group(3));
        StringBuilder body = new StringBuilder();
        // An android: attr the framework knows is kept verbatim; any other is dropped and recorded
        // under its styleable. Text between matches is carried over by `appendReplacement`.
        while (a.find()) {
          if (frameworkAttrs.contains(a.group(1))) {
            a.appendReplacement(body, Matcher.quoteReplacement(a.group()));
          } else {
            removedStyleableAttrs.computeIfAbsent(styleable, k -> new LinkedHashSet<>()).add(a.group(1));
            removedAttrs++;
            a.appendReplacement(body, "");
          }
        }
        a.appendTail(body);
        // The body is rebuilt inside its original tags; `quoteReplacement` stops a '$' in the text
        // from being read as a group reference.
        m.appendReplacement(sb, Matcher.quoteReplacement(m.group(1) + body + m.group(4)));
      }
      m.appendTail(sb);
      s = sb.toString();
      // style items setting unknown android: attrs
      s = replaceUnknown(STYLE_ITEM_ANDROID, s);
      Files.writeString(f, s);
    }
    // XML in non-values dirs only has "@id/" rewritten where it directly follows a quote, that is,
    // at the start of an attribute value.
    for (Path f : xmlFiles(res, false)) {
      String s = expandMacros(Files.readString(f));
      s = s.replace("\"@id/", "\"@+id/");
      s = replaceUnknown(XML_ANDROID_ATTR, s);
      Files.writeString(f, s);
      // The file is written first because `extractInlineXml` parses it again from disk.
      if (s.contains(AAPT_NS)) extractInlineXml(f);
    }
  }

  /**
   * Group 1 must be the attr name without prefix. A known match is written back unchanged; an
   * unknown one is deleted and counted.
   */
  static String replaceUnknown(Pattern p, String s) {
    Matcher m = p.matcher(s);
    StringBuilder sb = new StringBuilder();
    while (m.find()) {
      boolean known = frameworkAttrs.contains(m.group(1));
      if (!known) removedAttrs++;
      m.appendReplacement(sb, Matcher.quoteReplacement(known ? m.group() : ""));
    }
    m.appendTail(sb);
    return sb.toString();
  }

  /** Extracts &lt;aapt:attr name="X"&gt;&lt;child/&gt;&lt;/aapt:attr&gt; into file__N.xml and sets X="@type/file__N". */
  static void extractInlineXml(Path file) throws Exception {
    DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
    dbf.setNamespaceAware(true);
    Document doc = dbf.newDocumentBuilder().parse(file.toFile());
    String base = stripExt(file.getFileName().toString());
    // The type is the dir name before its first qualifier: drawable-v21 gives drawable, so
    // references become @drawable/name__0.
    String type = file.getParent().getFileName().toString().split("-")[0];
    Element root = doc.getDocumentElement();
    int counter = 0;
    // The lookup is repeated after each removal. Item 0 is the outermost aapt:attr in document
    // order, and any aapt:attr nested inside it leave with it into the new file.
    while (true) {
      NodeList nl = doc.getElementsByTagNameNS(AAPT_NS, "attr");
      if (nl.getLength() == 0) break;
      Element attr = (Element) nl.item(0);
      Element child = null;
      for (Node c = attr.getFirstChild(); c != null; c = c.getNextSibling()) {
        if (c instanceof Element) {
          child = (Element) c;
          break;
        }
      }
      String attrName = attr.getAttribute("name");
      Element parent = (Element) attr.getParentNode();
      parent.removeChild(attr);
      // An aapt:attr with no element child is just removed; it sets no attribute and uses no
      // counter value.
      if (child == null) continue;
      // The first extraction from ic_x.xml writes ic_x__0.xml next to it, and the second writes
      // ic_x__1.xml.
      String newName = base + "__" + counter++;
      Document nd = dbf.newDocumentBuilder().newDocument();
      Element nroot = (Element) nd.importNode(child, true);
      nd.appendChild(nroot);
      NamedNodeMap rootAttrs = root.getAttributes();
      // The new root copies the original root's xmlns: declarations it lacks, so prefixed
      // attributes in the extracted element still resolve in their own file.
      for (int i = 0; i < rootAttrs.getLength(); i++) {
        Attr ra = (Attr) rootAttrs.item(i);
        if (ra.getName().startsWith("xmlns:") && !nroot.hasAttribute(ra.getName())) {
          nroot.setAttributeNS("http://www.w3.org/2000/xmlns/", ra.getName(), ra.getValue());
        }
      }
      Path nf = file.resolveSibling(newName + ".xml");
      writeXml(nd, nf);
      extractedInline++;
      // The attribute keeps its prefix, such as android:drawable, and its namespace URI is looked
      // up on the original root. An unprefixed name is set with no namespace.
      String prefix = attrName.contains(":") ? attrName.substring(0, attrName.indexOf(':')) : null;
      String ns = prefix == null ? null : root.lookupNamespaceURI(prefix);
      parent.setAttributeNS(ns, attrName, "@" + type + "/" + newName);
      // Recursion on the new file extracts aapt:attr that were nested in the child, giving names
      // such as ic_x__0__0.
      if (Files.readString(nf).contains(AAPT_NS)) extractInlineXml(nf);
    }
    // The parent file is saved only after its inline parts exist, with its attributes pointing at
    // them.
    writeXml(doc, file);
  }

  static void writeXml(Document d, Path f) throws Exception {
    Transformer t = TransformerFactory.newInstance().newTransformer();
    t.setOutputProperty(OutputKeys.ENCODING, "utf-8");
    try (OutputStream out = Files.newOutputStream(f)) {
      t.transform(new DOMSource(d), new StreamResult(out));
    }
  }

  // ---------------------------------------------------------------- R.txt

  /** R.txt lines "int[] styleable Foo { 0x1, 0x2 }" / "int attr bar 0x7f010000" -> "type name" -> value. */
  static Map<String, String> readSymbols(Path rtxt) throws IOException {
    Map<String, String> m = new LinkedHashMap<>();
    for (String line : Files.readAllLines(rtxt)) {
      // The line is split into at most four fields, so an array value keeps its inner spaces in
      // the fourth. "int[] styleable View { 0x1, 0x2 }" gives key "styleable View" and value "{
      // 0x1, 0x2 }". Shorter lines are skipped.
      String[] f = line.trim().split("\\s+", 4);
      if (f.length < 4) continue;
      m.put(f[1] + " " + f[2], f[3].trim());
    }
    return m;
  }

  // ---------------------------------------------------------------- utils

  static List<Path> xmlFiles(Path res, boolean values) throws IOException {
    if (!Files.isDirectory(res)) return List.of();
    try (Stream<Path> s = Files.walk(res)) {
      // Files are selected by the name of their immediate parent dir: true gives files in values,
      // values-v21 and similar dirs, false gives all other XML.
      return s.filter(f -> f.getFileName().toString().endsWith(".xml"))
          .filter(f -> f.getParent().getFileName().toString().startsWith("values") == values)
          .collect(Collectors.toList());
    }
  }

  static String manifestPackage(Path manifest) throws IOException {
    if (!Files.exists(manifest)) return null;
    // A plain text search takes the first package="..." in the file; no XML is parsed.
    Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
    return m.find() ? m.group(1) : null;
  }

  static String stripExt(String n) {
    // Only the last extension is removed: a.b.aar gives a.b, and a name without a dot is returned
    // as is.
    int i = n.lastIndexOf('.');
    return i < 0 ? n : n.substring(0, i);
  }

  static boolean isEmptyTree(Path d) throws IOException {
    try (Stream<Path> s = Files.walk(d)) {
      // A tree holding only directories counts as empty.
      return s.noneMatch(Files::isRegularFile);
    }
  }

  static void copyRecursively(Path from, Path to) throws IOException {
    try (Stream<Path> s = Files.walk(from)) {
      // `Files.walk` yields a directory before its contents, so each target parent exists before
      // its files are copied. `Files.copy` fails on an existing target, which the earlier delete
      // of app-res avoids.
      for (Path p : s.collect(Collectors.toList())) {
        Path t = to.resolve(from.relativize(p).toString());
        if (Files.isDirectory(p)) Files.createDirectories(t);
        else Files.copy(p, t);
      }
    }
  }

  static void deleteRecursively(Path d) throws IOException {
    if (!Files.exists(d)) return;
    try (Stream<Path> s = Files.walk(d)) {
      // Reverse path order puts children before parents, so each directory is already empty when
      // it is deleted.
      for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
    }
  }
}
