/*
 * Reads the resource ids of a hand-kept R.java and either writes public.xml and ids.xml so aapt v1
 * hands out the same ids, or compares those ids with the R.txt that aapt produced. readRJava is
 * shared by both modes and yields type → (name → id) in file order. gen also walks res/ to learn
 * which type/name pairs exist, so it pins only defined resources plus every id. check reads R.txt,
 * reports ids whose values differ, and only counts names aapt did not emit.
 */
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/**
 * Keeps a hand-kept R.java (fixed ids) and aapt v1 in step. Run with the JDK's source launcher:
 *
 *   java tools/RPublic.java gen   R.java resDir outResDir   writes outResDir/values/public.xml + ids.xml
 *   java tools/RPublic.java check R.java R.txt             fails unless every R.java id that aapt gave is the same
 *
 * public.xml pins every resource of R.java to its id (aapt v1 honours <public type name id>).
 * ids.xml declares every R.id name: aapt v1 applies public.xml before it sees the @+id of layouts.
 * aapt v1 aborts ("First type is not attr!") unless attr is type 0x01: gen refuses an R.java whose attr is not.
 */
public final class RPublic {
    private static final Pattern CLASS = Pattern.compile("class\\s+(\\w+)\\s*\\{");
    private static final Pattern FIELD = Pattern.compile("static\\s+(?:final\\s+)?int\\s+(\\w+)\\s*=\\s*(0x[0-9a-fA-F]+|\\d+)\\s*;");
    private static final Pattern NAME = Pattern.compile("\\bname\\s*=\\s*\"([^\"]+)\"");
    private static final Pattern ELEMENT = Pattern.compile("<(string-array|integer-array|array|string|color|dimen|style|attr|bool|integer|plurals|item)\\b([^>]*)>");
    private static final Pattern TYPE = Pattern.compile("\\btype\\s*=\\s*\"([^\"]+)\"");

    /**
     * Usage errors exit with 2, a differing or unfit R.java with 1, so a build script can tell
     * them apart.
     */
    public static void main(String[] args) throws IOException {
        if (args.length == 4 && args[0].equals("gen")) {
            gen(Path.of(args[1]), Path.of(args[2]), Path.of(args[3]));
        } else if (args.length == 3 && args[0].equals("check")) {
            check(Path.of(args[1]), Path.of(args[2]));
        } else {
            System.err.println("usage: gen R.java resDir outResDir | check R.java R.txt");
            System.exit(2);
        }
    }

    /** type -> (field name -> id) of the int fields of R.java, styleable left out. */
    static Map<String, Map<String, Integer>> readRJava(Path rJava) throws IOException {
        // LinkedHashMap keeps R.java's order, so the generated XML lists types and names in the
        // same order.
        Map<String, Map<String, Integer>> out = new LinkedHashMap<>();
        String type = null;
        for (String line : Files.readAllLines(rJava, StandardCharsets.UTF_8)) {
            Matcher c = CLASS.matcher(line);
            // The outer class R does not reset type; until the first inner class, type stays null
            // and fields are ignored.
            if (c.find() && !c.group(1).equals("R")) {
                type = c.group(1);
                continue;
            }
            Matcher f = FIELD.matcher(line);
            // styleable is left out; its int index fields are positions within an array, not
            // resource ids.
            if (type != null && !type.equals("styleable") && f.find()) {
                String v = f.group(2);
                // Parsed as long and then cast, because 0x7f010000 and larger values still fit,
                // but any value above 0x7fffffff would wrap to a negative int.
                int id = v.startsWith("0x") ? (int) Long.parseLong(v.substring(2), 16) : (int) Long.parseLong(v);
                out.computeIfAbsent(type, k -> new LinkedHashMap<>()).put(f.group(1), id);
            }
        }
        return out;
    }

    static void gen(Path rJava, Path resDir, Path outRes) throws IOException {
        Map<String, Map<String, Integer>> r = readRJava(rJava);
        // R field names have '.' replaced by '_' (styles: AppTheme.NoActionBar -> AppTheme_NoActionBar):
        // map them back through the names the res/ folder defines.
        Set<String> defined = new HashSet<>();
        Map<String, String> dotted = new HashMap<>();
        if (Files.isDirectory(resDir)) {
            try (Stream<Path> files = Files.walk(resDir)) {
                // Outside values folders every regular file counts; inside them only .xml files
                // are read for elements.
                for (Path p : (Iterable<Path>) files.filter(p -> Files.isRegularFile(p) && (p.toString().endsWith(".xml") || !p.getParent().getFileName().toString().startsWith("values")))::iterator) {
                    String dir = p.getParent().getFileName().toString();
                    if (!dir.startsWith("values")) {   // layout/x.xml, drawable-xxhdpi/y.png ...: type/name
                        // The qualifier after the first '-' and everything after the file name's
                        // first dot are cut: drawable-xxhdpi/bg.9.png becomes drawable/bg.
                        defined.add(dir.replaceFirst("-.*$", "") + "/" + p.getFileName().toString().replaceFirst("\\..*$", ""));
                        continue;
                    }
                    Matcher m = ELEMENT.matcher(Files.readString(p, StandardCharsets.UTF_8));
                    while (m.find()) {
                        Matcher name = NAME.matcher(m.group(2));
                        if (!name.find()) {
                            continue;
                        }
                        // string-array and integer-array collapse into array, matching the R type
                        // that holds all three.
                        String type = m.group(1).endsWith("array") ? "array" : m.group(1);
                        if (type.equals("item")) {
                            Matcher t = TYPE.matcher(m.group(2));
                            // An item without a type attribute is recorded under the empty type,
                            // so it matches no R.java type.
                            type = t.find() ? t.group(1) : "";
                        }
                        String n = name.group(1);
                        defined.add(type + "/" + n);
                        if (n.indexOf('.') >= 0) {
                            // putIfAbsent keeps the first dotted name seen when two dotted names
                            // flatten to the same field name.
                            dotted.putIfAbsent(n.replace('.', '_'), n);
                        }
                    }
                }
            }
        }
        Map<String, Integer> attrs = r.getOrDefault("attr", Map.of());
        for (Map.Entry<String, Integer> e : attrs.entrySet()) {
            // Bits 16–23 hold the type byte: 0x7f010003 gives 0x01 and passes, 0x7f020000 gives
            // 0x02 and stops gen before any file is written.
            if (((e.getValue() >> 16) & 0xff) != 0x01) {
                System.err.printf("RPublic: R.attr.%s = 0x%08x: aapt v1 needs attr to be type 0x01 (0x7f01xxxx)."
                        + " Give attr the type byte 01 in R.java and the type now at 01 (anim) attr's old byte.%n",
                        e.getKey(), e.getValue());
                System.exit(1);
            }
        }
        StringBuilder pub = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<!-- generated from R.java by tools/RPublic.java -->\n<resources>\n");
        StringBuilder ids = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<!-- generated from R.java by tools/RPublic.java -->\n<resources>\n");
        int n = 0;
        int undefined = 0;
        for (Map.Entry<String, Map<String, Integer>> t : r.entrySet()) {
            for (Map.Entry<String, Integer> e : t.getValue().entrySet()) {
                String name = e.getKey();
                // The dotted form is tried only when the flattened name itself is not defined,
                // e.g. style/AppTheme_NoActionBar → AppTheme.NoActionBar.
                if (!defined.contains(t.getKey() + "/" + name) && dotted.containsKey(name)) {
                    name = dotted.get(name);
                }
                // until res/ holds every resource of R.java, pin only those it defines (ids always: ids.xml)
                if (!t.getKey().equals("id") && !defined.contains(t.getKey() + "/" + name)) {
                    undefined++;
                    continue;
                }
                pub.append(String.format("    <public type=\"%s\" name=\"%s\" id=\"0x%08x\" />%n", t.getKey(), name, e.getValue()));
                // Each id goes into both files, so aapt already knows the name when public.xml
                // pins it.
                if (t.getKey().equals("id")) {
                    ids.append(String.format("    <item type=\"id\" name=\"%s\" />%n", name));
                }
                n++;
            }
        }
        pub.append("</resources>\n");
        ids.append("</resources>\n");
        Path values = outRes.resolve("values");
        // createDirectories lets outResDir start empty; both files are overwritten on every run.
        Files.createDirectories(values);
        Files.writeString(values.resolve("public.xml"), pub, StandardCharsets.UTF_8);
        Files.writeString(values.resolve("ids.xml"), ids, StandardCharsets.UTF_8);
        System.out.println("RPublic: " + n + " public ids from " + rJava + ", " + undefined + " not yet defined in res/");
    }

    static void check(Path rJava, Path rTxt) throws IOException {
        Map<String, Integer> aapt = new HashMap<>();
        for (String line : Files.readAllLines(rTxt, StandardCharsets.UTF_8)) {
            String[] p = line.trim().split("\\s+");
            // Only four-token lines starting with "int" and ending in a hex value count; lines
            // typed "int[]" for styleable arrays are skipped.
            if (p.length == 4 && p[0].equals("int") && p[3].startsWith("0x")) {
                aapt.put(p[1] + "/" + p[2], (int) Long.parseLong(p[3].substring(2), 16));
            }
        }
        List<String> bad = new ArrayList<>();
        int missing = 0;
        Map<String, Map<String, Integer>> r = readRJava(rJava);
        for (Map.Entry<String, Map<String, Integer>> t : r.entrySet()) {
            for (Map.Entry<String, Integer> e : t.getValue().entrySet()) {
                Integer got = aapt.get(t.getKey() + "/" + e.getKey());
                // A name present in R.java but absent from R.txt is not an error, only a count
                // shown in the summary.
                if (got == null) {
                    missing++;
                } else if (got.intValue() != e.getValue().intValue()) {
                    bad.add(String.format("R.%s.%s: R.java 0x%08x, aapt %s", t.getKey(), e.getKey(), e.getValue(),
                            String.format("0x%08x", got)));
                }
            }
        }
        // Every mismatch is printed before the exit with status 1, so one run shows all of them.
        if (!bad.isEmpty()) {
            bad.forEach(System.err::println);
            System.err.println("RPublic: " + bad.size() + " ids of R.java differ from the resource apk");
            System.exit(1);
        }
        System.out.println("RPublic: R.java matches the resource apk" + (missing == 0 ? "" : "; " + missing + " of its resources are not in res/ yet"));
    }
}
