// Helpers the stub server's routes share.
'use strict';

/** The seed user whose uuid and api token are both given, or null; a session that logged out is no more. */
function user(db, uuid, token) {
    return (db.users || []).find(u => u.uuid === uuid && u.api_token === token && !db.logged_out.includes(token)) || null;
}

/**
 * [401, ...] when a session is given and is not a known one; the caller goes on otherwise.
 * An empty uuid and token is a logged-out visitor.
 */
function rejected(db, uuid, token) {
    if (!uuid && !token) return null;
    return user(db, uuid, token) ? null : [401, {status: false, message: 'unauthorized'}];
}

/** One page of a list, with the meta the app pages by. */
function page(list, pageIndex, perPage) {
    const current = Math.max(1, Number(pageIndex) || 1);
    const size = Math.max(1, Number(perPage) || 10);
    return {
        data: list.slice((current - 1) * size, current * size),
        meta: {current_page: current, last_page: Math.max(1, Math.ceil(list.length / size)), per_page: size, total: list.length}
    };
}

function ok(body) {
    return [200, body];
}

/** Today's date in the Persian calendar, as the app shows dates: yyyy/mm/dd. */
function today() {
    const parts = Object.fromEntries(new Intl.DateTimeFormat('en-US-u-ca-persian', {year: 'numeric', month: '2-digit', day: '2-digit'})
        .formatToParts(new Date()).map(x => [x.type, x.value]));
    return parts.year + '/' + parts.month + '/' + parts.day;
}

module.exports = {user, rejected, page, ok, today};
