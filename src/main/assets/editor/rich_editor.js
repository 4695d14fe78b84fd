/* The article editor's page script: RE.* is called by com.evtetro.android.widget.richeditor.RichEditor;
   content and the decorations at the cursor go back through window.RichEditorBridge. */
var RE = {};
RE.editor = document.getElementById('editor');

RE.exec = function (command, value) {
    document.execCommand(command, false, value === undefined ? null : value);
    RE.changed();
};

RE.getHtml = function () {
    return RE.editor.innerHTML;
};

RE.changed = function () {
    if (window.RichEditorBridge) {
        window.RichEditorBridge.onTextChange(RE.getHtml());
    }
    RE.stateCheck();
};

/* Names as in RichEditor.Type, joined with "@", plus the colour at the cursor as rgb(r, g, b). */
RE.stateCheck = function () {
    var items = [];
    var checks = {bold: 'BOLD', italic: 'ITALIC', strikeThrough: 'STRIKETHROUGH', underline: 'UNDERLINE',
        insertOrderedList: 'ORDEREDLIST', insertUnorderedList: 'UNORDEREDLIST', justifyCenter: 'JUSTIFYCENTER',
        justifyFull: 'JUSTIFYFULL', justifyLeft: 'JUSTIFYLEFT', justifyRight: 'JUSTIFYRIGHT'};
    for (var command in checks) {
        if (document.queryCommandState(command)) {
            items.push(checks[command]);
        }
    }
    var block = document.queryCommandValue('formatBlock');
    if (block) {
        items.push(block.toUpperCase());
    }
    var sel = window.getSelection();
    var node = sel && sel.rangeCount ? sel.getRangeAt(0).startContainer : null;
    if (node && node.nodeType === 3) {
        node = node.parentNode;
    }
    if (node && RE.editor.contains(node)) {
        items.push(window.getComputedStyle(node).color);
    }
    if (window.RichEditorBridge) {
        window.RichEditorBridge.onDecorationChange(items.join('@'), RE.getHtml());
    }
};

RE.setHtml = function (html) {
    RE.editor.innerHTML = html;
    RE.changed();
};
RE.setBaseFontSize = function (size) { RE.editor.style.fontSize = size; };
RE.setBaseTextColor = function (color) { RE.editor.style.color = color; };
RE.setPadding = function (left, top, right, bottom) {
    RE.editor.style.paddingLeft = left;
    RE.editor.style.paddingTop = top;
    RE.editor.style.paddingRight = right;
    RE.editor.style.paddingBottom = bottom;
};
RE.setPlaceholder = function (text) { RE.editor.setAttribute('placeholder', text); };

RE.range = null;
RE.backupRange = function () {
    var sel = window.getSelection();
    if (sel.rangeCount > 0 && RE.editor.contains(sel.getRangeAt(0).startContainer)) {
        RE.range = sel.getRangeAt(0).cloneRange();
    }
};
RE.restoreRange = function () {
    var sel = window.getSelection();
    sel.removeAllRanges();
    if (RE.range) {
        sel.addRange(RE.range);
    } else {
        var range = document.createRange();
        range.selectNodeContents(RE.editor);
        range.collapse(false);
        sel.addRange(range);
    }
};
RE.focus = function () {
    RE.editor.focus();
    RE.restoreRange();
};

RE.setTextColor = function (color) {
    document.execCommand('styleWithCSS', false, true);
    RE.exec('foreColor', color);
    document.execCommand('styleWithCSS', false, false);
};
RE.setBold = function () { RE.exec('bold'); };
RE.setItalic = function () { RE.exec('italic'); };
RE.setUnderline = function () { RE.exec('underline'); };
RE.setStrikeThrough = function () { RE.exec('strikeThrough'); };
RE.setHeading = function (n) { RE.exec('formatBlock', '<h' + n + '>'); };
RE.setNormalText = function () { RE.exec('formatBlock', '<p>'); };
RE.setBlockquote = function () { RE.exec('formatBlock', '<blockquote>'); };
RE.setNumbers = function () { RE.exec('insertOrderedList'); };
RE.setBullets = function () { RE.exec('insertUnorderedList'); };
RE.setJustifyFull = function () { RE.exec('justifyFull'); };
RE.setJustifyLeft = function () { RE.exec('justifyLeft'); };
RE.setJustifyCenter = function () { RE.exec('justifyCenter'); };
RE.setJustifyRight = function () { RE.exec('justifyRight'); };
RE.insertHorizontalRule = function () { RE.exec('insertHorizontalRule'); };

RE.escape = function (text) {
    var div = document.createElement('div');
    div.appendChild(document.createTextNode(text));
    return div.innerHTML.replace(/"/g, '&quot;');
};
RE.insertHtml = function (html) {
    RE.restoreRange();
    RE.exec('insertHTML', html);
};
RE.insertLink = function (href, title) {
    RE.insertHtml('<a href="' + RE.escape(href) + '">' + RE.escape(title || href) + '</a>');
};
RE.insertImage = function (url, alt, id, width) {
    RE.insertHtml('<img id="' + id + '" src="' + RE.escape(url) + '" alt="' + RE.escape(alt) +
        '" width="' + RE.escape(width) + '" /><br />');
};
RE.insertVideo = function (url, width) {
    RE.insertHtml('<video src="' + RE.escape(url) + '" width="' + RE.escape(width) +
        '" controls></video><br />');
};

RE.editor.addEventListener('input', RE.changed);
['keyup', 'mouseup', 'touchend'].forEach(function (type) {
    RE.editor.addEventListener(type, function () {
        RE.backupRange();
        RE.stateCheck();
    });
});
RE.editor.addEventListener('blur', RE.backupRange);
