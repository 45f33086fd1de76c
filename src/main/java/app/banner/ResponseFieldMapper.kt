package app.banner
