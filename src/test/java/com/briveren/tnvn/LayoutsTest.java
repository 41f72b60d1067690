package com.briveren.tnvn;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Every layout as a screen lays it out: a click target that the code sets a listener on is no empty container
 * of no size (found as ../shared/tools/empty-click-targets.py finds them, but for those the code fills), a list has a layout manager (in the
 * layout, or set by the code on the view that it looks up), a scroll container holds one child, and a container that the code
 * shows or hides as a whole holds what belongs to it (is no empty one, unless the code fills it or it is a spacer of a set size).
 */
public class LayoutsTest {
    private static final String A = "http://schemas.android.com/apk/res/android", APP = "http://schemas.android.com/apk/res-auto";

    private final Map<String, String> sources = new HashMap<>(), byName = new HashMap<>();
    private final Set<String> clickWords = new HashSet<>(), clicked = new HashSet<>(), managed = new HashSet<>(), filled = new HashSet<>();
    private final Map<String, Set<String>> lookedUpAs = new HashMap<>(), fieldOf = new HashMap<>();
    /** id -> "file name" of each look-up; layout (or binding name) -> files naming it; view name -> files calling its setVisibility, or filling it (through another object). */
    private final Map<String, Set<String>> lookups = new HashMap<>(), namers = new HashMap<>(), shown = new HashMap<>(), shownThrough = new HashMap<>(),
            fills = new HashMap<>(), fillsThrough = new HashMap<>();

    @Test
    public void layoutsShowTheirControlsAndRows() throws Exception {
        scanCode();
        List<String> faults = new ArrayList<>();
        File[] layouts = new File("src/main/res/layout").listFiles();
        for (File f : layouts) {
            Element root = DocumentBuilderFactory.newDefaultNSInstance().newDocumentBuilder().parse(f).getDocumentElement();
            String name = f.getName().replace(".xml", "");
            Matcher impl = Pattern.compile("\"layout/" + name + "_0\"\\.equals\\(tag\\)\\)\\s*\\{\\s*return new (\\w+)\\(").matcher(byName.getOrDefault("LayoutBinderMapper", ""));
            String binding = impl.find() ? impl.group(1) : null;
            for (Element e : all(root)) {
                String tag = e.getTagName(), id = e.getAttributeNS(A, "id").replaceAll(".*/", ""), simple = tag.replaceAll(".*\\.", "");
                Class<?> type = viewClass(tag);
                boolean wraps = "wrap_content".equals(e.getAttributeNS(A, "layout_width")) || "wrap_content".equals(e.getAttributeNS(A, "layout_height"));
                Set<String> as = new HashSet<>(lookedUpAs.getOrDefault(id, Set.of()));
                as.addAll(fieldOf.getOrDefault(id, Set.of()));
                as.add(camel(id));
                if ((simple.contains("Layout") || simple.contains("CardView")) && children(e).isEmpty() && !id.isEmpty() && wraps && Collections.disjoint(as, filled)
                        && (clickWords.contains(id) || clicked.contains(camel(id)) || !Collections.disjoint(lookedUpAs.getOrDefault(id, Set.of()), clicked)))
                    faults.add(f.getName() + " " + id + ": an empty click target");
                if (simple.matches("LinearLayout|RelativeLayout|CardView|ConstraintLayout") && children(e).isEmpty() && !id.isEmpty()
                        && Stream.of("layout_width", "layout_height").noneMatch(a -> e.getAttributeNS(A, a).matches("[1-9][\\d.]*(dp|dip|px)"))
                        && calls(id, name, shown, shownThrough) && !calls(id, name, fills, fillsThrough))
                    faults.add(f.getName() + " " + id + ": an empty container that the code shows or hides");
                if (type != null && androidx.recyclerview.widget.RecyclerView.class.isAssignableFrom(type) && e.getAttributeNS(APP, "layoutManager").isEmpty()) {
                    Set<String> names = new HashSet<>(fieldOf.getOrDefault(id, Set.of()));
                    names.add(id);
                    names.add(camel(id));
                    Matcher slot = Pattern.compile("binding_(\\d+)").matcher(e.getAttributeNS(A, "tag"));
                    if (binding != null && slot.matches()) names.add(bindingField(byName.get(binding), slot.group(1)));
                    if (Collections.disjoint(names, managed)) faults.add(f.getName() + " " + (id.isEmpty() ? e.getAttributeNS(A, "tag") : id) + ": a list with no layout manager");
                }
                if (type != null && Stream.of(android.widget.ScrollView.class, android.widget.HorizontalScrollView.class, androidx.core.widget.NestedScrollView.class,
                        androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class).anyMatch(s -> s.isAssignableFrom(type)) && children(e).size() > 1)
                    faults.add(f.getName() + " " + simple + ": a scroll container with " + children(e).size() + " children");
            }
        }
        Collections.sort(faults);
        assertTrue(faults.size() + " faults:\n" + String.join("\n", faults), faults.isEmpty());
    }

    /** The code's click listeners, the lists it gives a layout manager, and the field each view id is looked up as. */
    private void scanCode() throws Exception {
        try (Stream<Path> files = Files.walk(Paths.get("src/main/java"))) {
            for (Path p : files.filter(p -> p.toString().endsWith(".java")).collect(Collectors.toList())) {
                String text = new String(Files.readAllBytes(p), StandardCharsets.UTF_8);
                sources.put(p.toString(), text);
                byName.put(p.getFileName().toString().replace(".java", ""), text);
            }
        }
        for (String text : sources.values()) {
            for (String line : text.split("\n")) {
                if (line.contains("OnClick") || line.contains("setOnClickListener")) clickWords.addAll(List.of(line.split("\\W+")));
                Matcher m = Pattern.compile("(\\w+)\\.setOnClickListener").matcher(line);
                if (m.find()) clicked.add(m.group(1));
                m = Pattern.compile("(\\w+)\\s*=\\s*(?:\\([\\w.]+\\)\\s*)?[\\w.]*findViewById\\([\\w.]*?(\\w+)\\)").matcher(line);
                if (m.find()) lookedUpAs.computeIfAbsent(m.group(2), k -> new HashSet<>()).add(m.group(1));
            }
            Set<String> bindings = new HashSet<>();
            collect(text, "\\b(\\w+Binding\\w*)\\b", m -> bindings.add(m.group(1)));
            collect(text, "(\\w+)\\s*\\)?\\s*\\.\\s*setLayoutManager\\s*\\(", m -> {
                managed.add(m.group(1));
                for (String b : bindings) managed.add(b + "." + m.group(1)); // a binding's field, in a file that names that binding
            });
            collect(text, "(\\w+)\\s*\\)?\\s*\\.\\s*addView\\s*\\(", m -> filled.add(m.group(1))); // a container the code fills
            collect(text, "(\\w+)\\s*=[^;=]*?findViewById\\([\\w.]*?(\\w+)\\)", m -> field(m.group(2), m.group(1)));
            collect(text, "target\\.(\\w+)\\s*=[^;]*?(?:R\\.id|ViewIds)\\.(\\w+)", m -> field(m.group(2), m.group(1)));
            collect(text, "\\.put\\([\\w.]*?(\\w+),\\s*(\\d+)\\)", m -> field(m.group(1), bindingField(text, m.group(2))));
        }
        for (Map.Entry<String, String> source : sources.entrySet()) {
            String file = source.getKey(), text = source.getValue();
            collect(text, "(\\w+\\s*\\.\\s*)?(\\w+)\\s*\\)?\\s*\\.\\s*setVisibility\\s*\\(", m -> call(shown, shownThrough, m.group(1), m.group(2), file));
            collect(text, "(\\w+\\s*\\.\\s*)?(\\w+)\\s*\\)?\\s*\\.\\s*addView\\s*\\(", m -> call(fills, fillsThrough, m.group(1), m.group(2), file));
            collect(text, "\\binflate\\([^;]*?,\\s*(\\w+\\s*\\.\\s*)?(\\w+)\\s*(?:,\\s*true\\s*)?\\)", m -> call(fills, fillsThrough, m.group(1), m.group(2), file));
            collect(text, "(\\w+)\\s*=[^;=]*?findViewById\\([\\w.]*?(\\w+)\\)", m -> add(lookups, m.group(2), file + " " + m.group(1)));
            collect(text, "target\\.(\\w+)\\s*=[^;]*?(?:R\\.id|ViewIds|IdRes)\\.(\\w+)", m -> add(lookups, m.group(2), file + " " + m.group(1)));
            collect(text, "\\.put\\([\\w.]*?(\\w+),\\s*\\d+\\)", m -> add(lookups, m.group(1), file + " -"));
            collect(text, "(?:layout|LayoutRes)\\.(\\w+)|\"layout/(\\w+)_0\"|\\b(\\w+)Binding\\b", m -> { // not the id tables' "int x = R.layout.x"
                if (!text.substring(text.lastIndexOf('\n', m.start()) + 1, m.start()).matches(".*final int \\w+ = [\\w.]*"))
                    add(namers, m.group(1) != null ? m.group(1) : m.group(2) != null ? m.group(2) : m.group(3), file);
            });
        }
    }

    private static void call(Map<String, Set<String>> calls, Map<String, Set<String>> through, String object, String view, String file) {
        add(calls, view, file);
        if (object != null && !object.startsWith("this")) add(through, view, file);
    }

    /**
     * Whether code of this layout makes such a call on the view with this id: in the file that looks it up (or its class for a
     * _ViewBinding), which names the layout; or through another object, from a file next to (naming, or named by) one naming it.
     */
    private boolean calls(String id, String layout, Map<String, Set<String>> calls, Map<String, Set<String>> through) {
        for (String lookup : lookups.getOrDefault(id, Set.of())) {
            String in = lookup.split(" ")[0];
            for (String name : new HashSet<>(List.of(lookup.split(" ")[1], camel(id)))) {
                for (String file : calls.getOrDefault(name, Set.of()))
                    if ((file.equals(in) || className(in).matches(Pattern.quote(className(file)) + "(\\$\\w+)?_ViewBinding")) && near(file, layout, false)) return true;
                for (String file : through.getOrDefault(name, Set.of()))
                    if (near(file, layout, true) && near(in, layout, true)) return true;
            }
        }
        return false;
    }

    private boolean near(String file, String layout, boolean oneStep) {
        Set<String> naming = new HashSet<>(namers.getOrDefault(layout, Set.of()));
        naming.addAll(namers.getOrDefault(camel("_" + layout), Set.of()));
        return naming.contains(file) || oneStep && naming.stream().anyMatch(n -> word(className(n), sources.get(file)) || word(className(file), sources.get(n)));
    }

    private static boolean word(String word, String text) {
        return Pattern.compile("\\b" + Pattern.quote(word) + "\\b").matcher(text).find();
    }

    private static String className(String file) {
        return Paths.get(file).getFileName().toString().replace(".java", "");
    }

    private static void add(Map<String, Set<String>> map, String key, String value) {
        map.computeIfAbsent(key, k -> new HashSet<>()).add(value);
    }

    /** In a data binding class, the field that slot n of its views goes to (its base constructor's parameter in that place), as Base.field. */
    private String bindingField(String impl, String n) {
        Matcher sup = Pattern.compile("super\\(\\w+,\\s*\\w+,\\s*\\d+((?:\\s*,\\s*\\([\\w.]+\\)\\s*bindings\\[\\d+\\])+)").matcher(impl);
        Matcher base = Pattern.compile("extends\\s+(\\w+)").matcher(impl);
        if (!sup.find() || !base.find() || !byName.containsKey(base.group(1))) return null;
        List<String> order = new ArrayList<>();
        collect(sup.group(1), "bindings\\[(\\d+)\\]", m -> order.add(m.group(1)));
        Matcher ctor = Pattern.compile(base.group(1) + "\\s*\\(([^)]*)\\)\\s*\\{").matcher(byName.get(base.group(1)));
        if (!ctor.find() || !order.contains(n)) return null;
        String[] params = ctor.group(1).split(",");
        int i = 3 + order.indexOf(n);
        return i < params.length ? base.group(1) + "." + params[i].trim().replaceAll(".*\\s", "") : null;
    }

    private void field(String id, String name) {
        if (name != null) fieldOf.computeIfAbsent(id, k -> new HashSet<>()).add(name);
    }

    private static void collect(String text, String regex, java.util.function.Consumer<Matcher> each) {
        Matcher m = Pattern.compile(regex).matcher(text);
        while (m.find()) each.accept(m);
    }

    private static List<Element> children(Element e) {
        List<Element> children = new ArrayList<>();
        for (Node c = e.getFirstChild(); c != null; c = c.getNextSibling())
            if (c instanceof Element) children.add((Element) c);
        return children;
    }

    /** e and every element under it. */
    private static List<Element> all(Element e) {
        List<Element> all = new ArrayList<>(List.of(e));
        for (Element c : children(e)) all.addAll(all(c));
        return all;
    }

    private static Class<?> viewClass(String tag) {
        for (String name : new String[]{tag, "android.widget." + tag, "android.view." + tag})
            try {
                return Class.forName(name, false, LayoutsTest.class.getClassLoader());
            } catch (ClassNotFoundException | LinkageError e) {
                // not this package
            }
        return null;
    }

    private static String camel(String id) {
        Matcher m = Pattern.compile("_(\\w)").matcher(id);
        StringBuffer b = new StringBuffer();
        while (m.find()) m.appendReplacement(b, m.group(1).toUpperCase());
        return m.appendTail(b).toString();
    }
}
