/*
 * Generates a values/public.xml that pins resource ids to the ones recorded in an existing R.java,
 * so that a rebuilt package keeps the same ids. It runs in three passes that share no state other
 * than the maps they fill. The first pass reads R.java line by line into a type-to-field-to-hex-id
 * map. The second pass walks the res tree and collects, for each resource type, the names the
 * resource files define, including ids introduced inline with @+id. The third pass writes a public
 * entry for each name that also has a field in R.java, and skips the rest.
 */
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/**
 * Build step: writes values/public.xml into a copy of res/ so that aapt gives every resource that res/
 * defines and src/main/java/com/rentadex/lorbelia/R.java (the record of the ids the code was built
 * with) names the id that R.java gives it (literal ids in the code stay right).
 * Usage: java PublicXml.java path/to/R.java path/to/res
 */
public class PublicXml {
    /**
     * The captured class name becomes the resource type for every field line after it, until the
     * next class line.
     */
    private static final Pattern CLASS = Pattern.compile("static final class (\\w+)");
    /**
     * Takes decimal or 0x-hex literals; int[] fields do not match because "int" must be followed
     * by a space.
     */
    private static final Pattern FIELD = Pattern.compile("static final int (\\w+)\\s*=\\s*(0x[0-9a-fA-F]+|\\d+)\\s*;");
    /**
     * The order of the alternatives matters: \b holds between "string" and "-array", so
     * string-array and integer-array must come before string and integer, or "<string-array" would
     * be read as a string.
     */
    private static final Pattern ELEMENT = Pattern.compile("<(string-array|integer-array|string|color|dimen|bool|integer|style|array|attr|plurals|drawable|item)\\b([^>]*)>");
    private static final Pattern NAME = Pattern.compile("\\bname=\"([^\"]+)\"");
    private static final Pattern TYPE = Pattern.compile("\\btype=\"([^\"]+)\"");
    /**
     * Finds ids declared inline, such as android:id="@+id/title" in a layout.
     */
    private static final Pattern NEW_ID = Pattern.compile("@\\+id/(\\w+)");

    public static void main(String[] args) throws IOException {
        // Resource type, then R field name, then id as lower-case hex; TreeMaps keep iteration
        // sorted.
        Map<String, Map<String, String>> ids = new TreeMap<>();
        // Stays null until the first class line, so any field before it is ignored.
        String type = null;
        for (String line : Files.readAllLines(Paths.get(args[0]), StandardCharsets.UTF_8)) {
            Matcher c = CLASS.matcher(line);
            if (c.find()) {
                type = c.group(1);
                continue;
            }
            Matcher f = FIELD.matcher(line);
            // Styleable fields are skipped because public.xml has no styleable type to pin.
            if (type != null && !type.equals("styleable") && f.find()) {
                // Integer.decode accepts both literal forms, and toHexString turns them into one
                // form: 2130837504 and 0x7F020000 both become "0x7f020000".
                ids.computeIfAbsent(type, k -> new TreeMap<>()).put(f.group(1), "0x" + Integer.toHexString(Integer.decode(f.group(2))));
            }
        }

        Path res = Paths.get(args[1]);
        Map<String, Set<String>> defined = new TreeMap<>();
        Set<String> declaredIds = new TreeSet<>();
        try (Stream<Path> files = Files.walk(res)) {
            for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                // The type comes from the parent folder with its qualifiers removed, so
                // drawable-hdpi gives drawable and values-v21 gives values.
                String dir = file.getParent().getFileName().toString();
                String dirType = dir.contains("-") ? dir.substring(0, dir.indexOf('-')) : dir;
                String name = file.getFileName().toString();
                // Only XML is read, so non-XML files give empty text and cannot contribute inline
                // ids.
                String text = name.endsWith(".xml") ? new String(Files.readAllBytes(file), StandardCharsets.UTF_8) : "";
                if (!dirType.equals("values")) {
                    // Outside values the file name up to its first dot is the resource name, so
                    // icon.9.png gives icon.
                    name = name.substring(0, name.indexOf('.'));
                    defined.computeIfAbsent(dirType, k -> new TreeSet<>()).add(name);
                } else {
                    Matcher e = ELEMENT.matcher(text);
                    while (e.find()) {
                        Matcher n = NAME.matcher(e.group(2));
                        // Entries named android:... are style attributes, not resources of their
                        // own.
                        if (!n.find() || n.group(1).startsWith("android:")) {
                            continue;
                        }
                        String kind = e.group(1);
                        // A bare item (for example one inside a style) without a type attribute
                        // defines nothing and is skipped.
                        if (kind.equals("item")) {
                            Matcher t = TYPE.matcher(e.group(2));
                            if (!t.find()) {
                                continue;
                            }
                            kind = t.group(1);
                            if (kind.equals("id")) {
                                // Ids already declared with an item element are remembered so that
                                // the output does not declare them a second time.
                                declaredIds.add(n.group(1));
                            }
                        } else if (kind.endsWith("array")) {
                            // R.java keeps string-array and integer-array entries under one class,
                            // array.
                            kind = "array";
                        }
                        defined.computeIfAbsent(kind, k -> new TreeSet<>()).add(n.group(1));
                    }
                }
                // Inline ids are collected from every XML file, values files included.
                Matcher i = NEW_ID.matcher(text);
                while (i.find()) {
                    defined.computeIfAbsent("id", k -> new TreeSet<>()).add(i.group(1));
                }
            }
        }

        StringBuilder out = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (Map.Entry<String, Set<String>> entry : defined.entrySet()) {
            Map<String, String> known = ids.get(entry.getKey());
            for (String name : entry.getValue()) {
                // R field names use underscores where resource names use dots, so the style
                // Theme.Main is the field Theme_Main.
                String field = name.replace('.', '_');
                // Names that R.java does not record get no entry and are left for aapt to number.
                if (known == null || !known.containsKey(field)) {
                    continue;
                }
                // An id that exists only through @+id is given an item definition, so that the
                // public entry has a resource to refer to.
                if (entry.getKey().equals("id") && !declaredIds.contains(name)) {
                    out.append("    <item type=\"id\" name=\"").append(name).append("\"/>\n");
                }
                out.append("    <public type=\"").append(entry.getKey()).append("\" name=\"").append(name)
                        .append("\" id=\"").append(known.get(field)).append("\"/>\n");
            }
        }
        out.append("</resources>\n");
        // The values folder is created if it does not exist; any public.xml already there is
        // overwritten.
        Path values = res.resolve("values");
        Files.createDirectories(values);
        Files.write(values.resolve("public.xml"), out.toString().getBytes(StandardCharsets.UTF_8));
    }
}
