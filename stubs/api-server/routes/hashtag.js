// Hashtags and learning: a hashtag's results per tab, the list of all hashtags, the learning videos.
'use strict';

module.exports = (routes, {rejected, page, ok}) => {
    routes.get_hashtag_list = (f, db) => {
        const results = db.hashtag_results[f.type];
        if (!results) return [422, {status: false, message: 'unknown type: ' + f.type}];
        return rejected(db, f.uuid, f.api_token) || ok(page(results.filter(r => r.tags.includes(f.caret)), f.page, 10));
    };

    // Every hashtag the results carry, first seen first; a tab's type keeps that tab's only.
    routes.get_carets_list = (f, db) => {
        if (f.api_token && !db.users.some(u => u.api_token === f.api_token && !db.logged_out.includes(f.api_token))) return [401, {status: false, message: 'unauthorized'}];
        const results = db.hashtag_results[f.type] || [].concat(...Object.values(db.hashtag_results));
        const titles = [...new Set([].concat(...results.map(r => r.tags)))];
        return ok(page(titles.map(title => ({title})), f.page, f.per_page));
    };

    // Descriptions name the server's files as {files}.
    routes.get_education_list = (f, db, {fileUrl}) =>
        ok(page(db.learning.map(l => Object.assign({}, l, {description: l.description.split('{files}').join(fileUrl)})), f.page, f.per_page));
};
