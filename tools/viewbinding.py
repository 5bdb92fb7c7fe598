#!/usr/bin/env python3
"""Generates the view binding classes (com.evvalio.databinding.*Binding) from src/main/res/layout,
as the Android build does: one class per layout, a field per view with an id, and
inflate(inflater), inflate(inflater, parent, attachToParent), bind(view) and getRoot().
Usage: viewbinding.py <res dir> <output source dir> <package>"""
import os
import re
import sys
import xml.etree.ElementTree as ET

ANDROID = "{http://schemas.android.com/apk/res/android}"
TOOLS = "{http://schemas.android.com/tools}"
VIEW_PACKAGES = {"View": "android.view", "ViewStub": "android.view", "SurfaceView": "android.view",
                 "TextureView": "android.view", "WebView": "android.webkit"}


def pascal(name):
    return "".join(part[:1].upper() + part[1:] for part in re.split(r"[_.]", name) if part)


def camel(name):
    text = pascal(name)
    return text[:1].lower() + text[1:]


def view_type(tag):
    if tag in ("fragment", "view"):
        return "android.view.View"
    if "." in tag:
        return tag
    return VIEW_PACKAGES.get(tag, "android.widget") + "." + tag


def views_with_ids(element, out):
    for child in element:
        view_id = child.get(ANDROID + "id", "")
        if view_id.startswith("@+id/") or view_id.startswith("@id/"):
            name = view_id.split("/", 1)[1]
            if child.tag == "include":
                layout = child.get("layout").split("/", 1)[1]
                out.append((name, pascal(layout) + "Binding", True))
            else:
                out.append((name, view_type(child.tag), False))
        views_with_ids(child, out)
    return out


def generate(layout, root, package):
    cls = pascal(layout) + "Binding"
    root_type = view_type(root.tag)
    fields = views_with_ids(root, [])
    lines = [f"package {package};", "",
             "import android.view.LayoutInflater;", "import android.view.View;", "import android.view.ViewGroup;",
             "import androidx.viewbinding.ViewBinding;", "import androidx.viewbinding.ViewBindings;", "",
             f"/** Generated from res/layout/{layout}.xml. */",
             f"public final class {cls} implements ViewBinding {{",
             f"  private final {root_type} rootView;"]
    lines += [f"  public final {t} {camel(n)};" for n, t, _ in fields]
    params = ", ".join([f"{root_type} rootView"] + [f"{t} {camel(n)}" for n, t, _ in fields])
    lines += ["", f"  private {cls}({params}) {{", "    this.rootView = rootView;"]
    lines += [f"    this.{camel(n)} = {camel(n)};" for n, _, _ in fields]
    lines += ["  }", "", "  @Override", f"  public {root_type} getRoot() {{", "    return rootView;", "  }", "",
              f"  public static {cls} inflate(LayoutInflater inflater) {{", "    return inflate(inflater, null, false);", "  }", "",
              f"  public static {cls} inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {{",
              f"    View root = inflater.inflate(R.layout.{layout}, parent, false);",
              "    if (attachToParent) {", "      parent.addView(root);", "    }", "    return bind(root);", "  }", "",
              f"  public static {cls} bind(View rootView) {{"]
    args = ["(" + root_type + ") rootView"]
    for name, type_, include in fields:
        lookup = f"ViewBindings.findChildViewById(rootView, R.id.{name})"
        lines += [f"    View {camel(name)}View = {lookup};",
                  f"    if ({camel(name)}View == null) {{",
                  f"      throw new NullPointerException(\"Missing required view with ID: {name}\");", "    }"]
        args.append(f"{type_}.bind({camel(name)}View)" if include else f"({type_}) {camel(name)}View")
    lines += [f"    return new {cls}({', '.join(args)});", "  }", "}", ""]
    return cls, "\n".join(lines)


def main(res_dir, out_dir, package):
    target = os.path.join(out_dir, *package.split("."))
    os.makedirs(target, exist_ok=True)
    layout_dir = os.path.join(res_dir, "layout")
    for file in sorted(os.listdir(layout_dir)) if os.path.isdir(layout_dir) else []:
        if not file.endswith(".xml"):
            continue
        root = ET.parse(os.path.join(layout_dir, file)).getroot()
        if root.tag == "merge" or root.get(TOOLS + "viewBindingIgnore") == "true":
            continue
        cls, source = generate(file[:-4], root, package)
        with open(os.path.join(target, cls + ".java"), "w") as out:
            out.write(source.replace(f"package {package};", f"package {package};\n\nimport com.evvalio.R;", 1))


if __name__ == "__main__":
    main(*sys.argv[1:4])
