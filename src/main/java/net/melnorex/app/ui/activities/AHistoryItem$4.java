package net.melnorex.app.ui.activities;
